/*
 * Shows the entries of DataManager.tvServices in a GridView with sortType 2, requesting them
 * through UrlLoader when the shared list is empty. A tap does not start playback directly. It
 * stores the entry's category, language, numeric id and position in inherited fields, then sends a
 * type 1002 request with that id. onDataUpdated returns early for type 1002, so that request's
 * result does not redraw this grid.
 */
package com.weldanex.magnum.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.network.UrlLoader;
import com.weldanex.magnum.util.Logger;

import java.util.List;

public class VodGridFragment extends ProgramListFragment {
    private GridView gridView;

    @Override
    public int getLayoutResId() {
        sortType = 2;
        // mediaItems is set here as well, so it points at the shared list before initViews runs.
        mediaItems = DataManager.tvServices;
        return R.layout.layout_fragment_vod;
    }

    @Override
    public List getData() {
        return DataManager.tvServices;
    }

    @Override
    public String onRequestDone(int type) {
        return super.onRequestDone(type);
    }

    @Override
    public String onRequestFailed(int type, String message) {
        return super.onRequestFailed(type, message);
    }

    public void initViews(View view) {
        super.initViews(view);

        reloadButton.setOnClickListener(this);
        TextView textView1 = (TextView) view.findViewById(R.id.textView1);

        gridView = (GridView) view.findViewById(R.id.gv_sort_vod);
        gridView.setOnItemClickListener(this);
        loadingBar = (ProgressBar) view.findViewById(R.id.gv_sort_loading);

        if (SortFragment.currentSortType == sortType) {
        }

        // Only an empty shared list triggers a request; otherwise the cached entries are shown
        // straight away.
        if (DataManager.tvServices.size() == 0) {
            loadingBar.setVisibility(View.VISIBLE);
            UrlLoader.requestUrls(hostActivity, sortType, 0, VodGridFragment.this);
        } else {
            loadingBar.setVisibility(View.GONE);
        }

        Log.e("AA",
                "-----------------userVisibleHint = -:::mSortType = "
                        + sortType);
        updateList(null, sortType);

    }

    @Override
    public void onDataUpdated(int urlType) {

        // The type 1002 request sent from onItemClick is among the replies skipped here.
        if (urlType == 1001 || urlType == 1002 || urlType == 12) {
            return;
        }

        if (adapter != null) {
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        mediaItems = DataManager.tvServices;

        Logger.debug("---------------------mBaseListData = "
                + mediaItems.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);

        // A selectedPosition other than -1 replaces the tapped index before the entry is looked
        // up.
        if (selectedPosition != -1) {
            position = selectedPosition;
        }

        if (DataManager.tvServices == null) {
            return;
        }

        // The position must be within DataManager.tvServices, because get is called before this
        // null check.
        if (DataManager.tvServices.get(position) != null) {

            category = DataManager.tvServices.get(position).getCategory();
            language = DataManager.tvServices.get(position).getLanguage();
            
            String serviceId = DataManager.tvServices.get(position).getId();
            // An id that does not parse as a number leaves this at 0, so the request is then sent
            // with 0, for example for an id of "abc".
            Integer parentCategory = 0;
            try {
                parentCategory = Integer.parseInt(serviceId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The category, language, id and position are kept in fields before the request, so they are
            // in place when its result arrives.
            programId = parentCategory;
            playIndex = position;
            // Type 1002 with the parsed id is sent with this fragment as the callback, after
            // programId and playIndex have been stored.
            UrlLoader.requestUrls(hostActivity, 1002, parentCategory, this);
        }
    }

}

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

/**
 * Grid fragment for sort type 2, backed by DataManager.tvServices.
 */
public class VodGridFragment extends ProgramListFragment {
    private GridView gridView;

    @Override
    public int getLayoutResId() {
        // Both fields are set here, before initViews, so the base class has its type and data from
        // the start.
        mSortType = 2;
        mBaseListData = DataManager.tvServices;
        return R.layout.layout_fragment_vod;
    }

    @Override
    public List getData() {
        return DataManager.tvServices;
    }

    @Override
    public String buildUrl(int urlType) {
        return super.buildUrl(urlType);
    }

    @Override
    public String buildUrl(int urlType, String key) {
        return super.buildUrl(urlType, key);
    }

    public void initViews(View view) {
        super.initViews(view);

        mSort.setOnClickListener(this);
        TextView textView1 = (TextView) view.findViewById(R.id.textView1);

        gridView = (GridView) view.findViewById(R.id.gv_sort_vod);
        gridView.setOnItemClickListener(this);
        loadingView = (ProgressBar) view.findViewById(R.id.gv_sort_loading);

        if (SortFragment.currentSortType == mSortType) {
        }

        // A request is made only while the service cache is empty.
        if (DataManager.tvServices.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            UrlLoader.requestUrls(mActivity, mSortType, 0, VodGridFragment.this);
        } else {
            loadingView.setVisibility(View.GONE);
        }

        Log.e("AA",
                "-----------------userVisibleHint = -:::mSortType = "
                        + mSortType);
        updateList(null, mSortType);

    }

    @Override
    public void onDataUpdated(int urlType) {

        // 1002 is the type this fragment requests on item click; its result is not handled by this
        // method.
        if (urlType == 1001 || urlType == 1002 || urlType == 12) {
            return;
        }

        if (adapter != null) {
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        mBaseListData = DataManager.tvServices;

        Logger.debug("---------------------mBaseListData = "
                + mBaseListData.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);

        if (selectedPosition != -1) {
            position = selectedPosition;
        }

        // The size is read in initViews before this null check is reached, so the check does not
        // guard that earlier read.
        if (DataManager.tvServices == null) {
            return;
        }

        if (DataManager.tvServices.get(position) != null) {

            itemName = DataManager.tvServices.get(position).getName();
            itemType = DataManager.tvServices.get(position).getType();
            
            String serviceId = DataManager.tvServices.get(position).getId();
            // Falls back to 0 when the id is not numeric; that 0 is still sent as the parent
            // category.
            Integer parentCategory = 0;
            try {
                parentCategory = Integer.parseInt(serviceId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The name, type, id and position are kept in fields before the request, so they are
            // in place when its result arrives.
            itemId = parentCategory;
            itemPosition = position;
            UrlLoader.requestUrls(mActivity, 1002, parentCategory, this);
        }
    }

}

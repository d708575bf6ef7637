/*
 * Shows the music list and starts playback of a tapped track. On first display it loads the
 * catalogue into the shared DataManager.music list, and the base class builds the type 3 list
 * adapter. Request results return through the inherited onRequestDone, which rebuilds that adapter
 * and calls onDataUpdated here to attach it.
 */
package com.weldanex.magnum.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weldanex.magnum.R;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.network.UrlLoader;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;

import java.util.List;

public class MusicFragment extends ProgramListFragment {

    private ListView musicList;

    /**
     * Sets sortType as a side effect. BaseFragment.onCreateView calls this before initViews, so
     * sortType is already 3 when it is used.
     */
    @Override
    public int getLayoutResId() {
        sortType = 3;
        return R.layout.layout_fragment_music;
    }

    @Override
    public List getData() {
        return DataManager.music;
    }

    @Override
    public String onRequestDone(int type) {
        return super.onRequestDone(type);
    }

    @Override
    public String onRequestFailed(int type, String message) {
        return super.onRequestFailed(type, message);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        reloadButton.setOnClickListener(this);

        musicList = (ListView) view.findViewById(R.id.lv_sort_music);
        musicList.setOnItemClickListener(this);
        loadingBar = (ProgressBar) view.findViewById(R.id.lv_sort_loading);

        if (SortFragment.currentSortType == sortType) {

        }

        // Fetches only when the shared list is empty, so returning to the page reuses data already
        // loaded.
        if (DataManager.music.size() == 0) {
            loadingBar.setVisibility(View.VISIBLE);
            UrlLoader.requestUrls(hostActivity, sortType, 0, this);
        } else {
            loadingBar.setVisibility(View.GONE);
        }

        // Builds the adapter over DataManager.music now, even while it is empty, so the list is
        // attached at once and refreshed when the request completes.
        updateList(null, sortType);
        Logger.log("-----------------userVisibleHint = -" + getUserVisibleHint() + ":::mSortType = " + sortType);
    }

    @Override
    public void onDataUpdated(int sortType) {

        // These types are the detail dialogs and the favourite add reply, none of which changes
        // the list.
        if (1001 == sortType
                || 1002 == sortType
                || 12 == sortType) {
            // Nothing to execute
        } else {
            if (adapter != null && musicList != null) {
                musicList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            mediaItems = DataManager.music;
            Logger.log("---------------------mBaseListData = " + mediaItems.size());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        int pos = position;

        // When a search result was tapped, the base class has already mapped it to its index in
        // the full list. For example, a result in row 0 that is track 7 plays track 7.
        if (selectedPosition != -1) {
            pos = selectedPosition;
        }

        PlaybackHelper.startPlayer(hostActivity, sortType, pos);
    }
}

/*
 * Fills the VOD grid from the shared DataManager.vods list and sends list and detail requests
 * through UrlLoader, with this fragment as the callback. The list is fetched only while the shared
 * list is empty, so a later visit reuses what an earlier one loaded. onDataUpdated rebinds the
 * grid when a list answer arrives. A tap goes through the base class first, and a selection it
 * keeps replaces the tapped position.
 */
package com.weldanex.magnum.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.weldanex.magnum.R;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.network.UrlLoader;
import com.weldanex.magnum.util.PlaybackHelper;

import java.util.List;

/**
 * Grid fragment for sort type 1, the VOD items, backed by DataManager.vods. A tap asks for the
 * item's detail (1001), which the base class shows in the detail dialog.
 */
public class VodFragment extends ProgramListFragment {
    private GridView gridView;

    @Override
    public int getLayoutResId() {
        // Sort type 1 is the type UrlLoader maps to the VOD list request.
        sortType = 1;
        mediaItems = DataManager.vods;
        return R.layout.layout_fragment_vod;
    }

    @Override
    public List getData() {
        return DataManager.vods;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        reloadButton.setOnClickListener(this);

        gridView = (GridView) view.findViewById(R.id.gv_sort_vod);
        gridView.setOnItemClickListener(this);
        loadingBar = (ProgressBar) view.findViewById(R.id.gv_sort_loading);

        if (DataManager.vods.size() == 0) {
            loadingBar.setVisibility(View.VISIBLE);
            // With sort type 1 and id 0, UrlLoader asks for the VOD list and then for the type-1
            // favourites.
            UrlLoader.requestUrls(hostActivity, sortType, 0, this);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
        updateList(null, sortType);
    }

    @Override
    public void onDataUpdated(int urlType) {
        // Detail answers (1001, 1002) and type 12 leave the grid as it is; any other type rebinds
        // the adapter.
        if (urlType == 1001 || urlType == 1002 || urlType == 12) {
            return;
        }
        if (adapter != null) {
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        mediaItems = DataManager.vods;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);
        if (selectedPosition != -1) {
            position = selectedPosition;
        }
        MediaItem item = DataManager.vods.get(position);
        category = item.getCategory();
        language = item.getLanguage();
        // The detail request needs an int id, while MediaItem keeps ids as strings.
        programId = PlaybackHelper.parseIntSafe(item.getId());
        playIndex = position;
        UrlLoader.requestUrls(hostActivity, 1001, programId, this);
    }
}

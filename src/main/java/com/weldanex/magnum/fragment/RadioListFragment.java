/*
 * Shows the radio stations held in DataManager.radio in a ListView and starts playback when one is
 * tapped. getLayoutResId sets sortType to 4 before the base class calls initViews, which then uses
 * that type both to request data through UrlLoader when the shared list is empty and to draw the
 * list. When a reply arrives, onDataUpdated re-attaches the inherited adapter and points
 * mediaItems at DataManager.radio again.
 */
package com.weldanex.magnum.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.network.UrlLoader;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;

import java.util.List;

public class RadioListFragment extends ProgramListFragment{

	private ListView listView;

	/**
	 * sortType is set here because this getter is the hook that runs before initViews, which
	 * reads the type.
	 */
	public int getLayoutResId() {
		sortType = 4;
		return R.layout.layout_fragment_music;
	}

	@Override
	public List getData() {
		return DataManager.radio;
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
		ImageView item_play = (ImageView) view.findViewById(R.id.item_play);
		TextView textView1 = (TextView) view.findViewById(R.id.textView1);

		listView = (ListView) view.findViewById(R.id.lv_sort_music);
		listView.setOnItemClickListener(this);
		loadingBar = (ProgressBar) view.findViewById(R.id.lv_sort_loading);
		
		if (SortFragment.currentSortType == sortType) {
		}

		// Only an empty shared list starts a request, with this fragment as the callback; the
		// progress bar stays visible until a reply comes in, and a filled list is shown straight
		// away.
		if (DataManager.radio.size() == 0) {
			loadingBar.setVisibility(View.VISIBLE);

			UrlLoader.requestUrls(hostActivity, sortType, 0,
					RadioListFragment.this);
		} else {
			loadingBar.setVisibility(View.GONE);
		}
		Logger.debug("-----------------userVisibleHint = :::mSortType = "
				+ sortType);
		// This runs on both branches, so the list is set up even while a request is still pending.
		updateList(null, sortType);

	}

	@Override
	public void onDataUpdated(int urlType) {

		// Replies of types 1001, 1002 and 12 return early, so they leave the list and mediaItems
		// unchanged.
		if (urlType == 1001 || urlType == 1002 || urlType == 12) {
			return;
		}

		if (adapter != null) {
			// The adapter is set again before each notify, so the list view is bound to the
			// current adapter instance.
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		mediaItems = DataManager.radio;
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

		// An inherited selectedPosition other than -1 replaces the tapped row index as the start
		// position.
		if (selectedPosition != -1) {
			position = selectedPosition;
		}

		Logger.info("Radio arg2: " + position);
		Logger.info("Radio mSortType: " + sortType);
		Logger.info("Radio mActivity: " + hostActivity);

		// Only the type and index are passed here, with no stream URL, unlike the television list.
		PlaybackHelper.startPlayer(hostActivity, sortType, position);

	}

}

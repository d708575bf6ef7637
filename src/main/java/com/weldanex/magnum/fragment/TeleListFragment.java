/*
 * Shows the television channels held in DataManager.channels in a ListView and plays the tapped
 * channel. getLayoutResId sets sortType to 0 before initViews, which requests channels through
 * UrlLoader when the shared list is empty and then draws the list. onDataUpdated re-attaches the
 * adapter on replies. onItemClick looks up the stream URL of the chosen channel and passes it to
 * PlaybackHelper.
 */
package com.weldanex.magnum.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.network.UrlLoader;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;

import java.util.List;

public class TeleListFragment extends ProgramListFragment {
	private ListView listView;

	public int getLayoutResId() {
		// Set in the layout getter because initViews reads sortType afterwards.
		sortType = 0;
		return R.layout.layout_fragment_music;
	}

	@Override
	public List getData() {
		return DataManager.channels;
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

		listView = (ListView) view.findViewById(R.id.lv_sort_music);
		listView.setOnItemClickListener(this);
		loadingBar = (ProgressBar) view.findViewById(R.id.lv_sort_loading);

		if (SortFragment.currentSortType == sortType) {
		}

		// A request is sent only when no channels are cached; otherwise the progress bar is hidden
		// at once.
		if (DataManager.channels.size() == 0) {
			loadingBar.setVisibility(View.VISIBLE);
			Log.e("AA",
					"-----------------test0userVisibleHint = :::mSortType = "
							+ sortType);
			UrlLoader.requestUrls(hostActivity, sortType, 0,
					TeleListFragment.this);
		} else {
			loadingBar.setVisibility(View.GONE);
		}
		Logger.debug("-----------------userVisibleHint = :::mSortType = "
				+ sortType);
		// This runs whether or not a request was started.
		updateList(null, sortType);

	}

	@Override
	public void onDataUpdated(int urlType) {

		// Replies of types 1001, 1002 and 12 return early and leave this list untouched.
		if (urlType == 1001 || urlType == 1002 || urlType == 12) {
			return;
		}

		if (adapter != null) {
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// mediaItems is pointed back at the shared channel list after each handled reply.
		mediaItems = DataManager.channels;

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
		// A selectedPosition other than -1 replaces the tapped index.
		if (selectedPosition != -1) {
			position = selectedPosition;
		}
		// The URL is read from DataManager.channels at the final position, so that index,
		// including an override, must be valid in the shared list.
		String uri = DataManager.channels.get(position).getUrl();
		PlaybackHelper.startPlayerWithUri(hostActivity, sortType, position, uri);
	}
}

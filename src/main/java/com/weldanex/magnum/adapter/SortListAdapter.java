/*
 * Shows media items as numbered rows with a name, logo and favourite toggle, and keeps
 * DataManager's shared favourites map for its type in step with the server. Tapping the toggle
 * sends an add or delete request, and only on success does the callback change the map and redraw
 * the list, so the icon reflects confirmed state. The constructor also finds a video view in the
 * hosting activity and sets up a handler that, once sent message 1, refreshes a seek bar and time
 * labels every 200 ms.
 */
package com.weldanex.magnum.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.squareup.picasso.Picasso;
import com.weldanex.magnum.R;
import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.model.Favourite;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;
import com.weldanex.magnum.util.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目适配器
 * */
public class SortListAdapter extends BaseListAdapter<MediaItem> {
	private SortListHolder holder;
	/**
	 * Re-read from DataManager on each bind, so it holds the map stored there for this type.
	 */
	private Map<Integer, Favourite> favorites; // type为sort值时，查询得到的充当配置的频道表子项
	private String accessKey = "YOUR_BAIDU_ACCESS_KEY";
	private int currentIndex = 0;

	// 当前播放状态
	private enum PlayerState {
		PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
	}

	private final int statusIdle = 0;
	private final int statusPreparing = 1;
	private PlayerState playerState = PlayerState.PLAYER_IDLE;
	private Activity activity;
	private BVideoView videoView = null;
	private final Object lock = new Object();
	private PowerManager.WakeLock mWakeLock = null;

	private boolean playing = false; // 播放状态标识
	private SeekBar seekBar = null;
	private TextView durationView = null;
	private TextView positionView = null;

	/**
	 * Static, so one value is shared by every adapter instance.
	 */
	public static String currentUrl = null; // 当前URL地址
	Handler progressHandler;

	public SortListAdapter(Context context, List<MediaItem> list, int sortType) {
		super(context, list, sortType);
		// The context must be an Activity or this cast throws ClassCastException; the video view
		// is looked up in that activity's layout.
		activity = (Activity) context;
		// init BVideoView
		BVideoView.setAK(accessKey);
		videoView = (BVideoView) activity
				.findViewById(R.id.video_view_last_item);
		progressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					int position = videoView.getCurrentPosition();
					int duration = videoView.getDuration();
					formatTime(positionView, position);
					formatTime(durationView, duration);
					seekBar.setMax(duration);
					if (videoView.isPlaying()) {
						seekBar.setProgress(position);
					}
					// Re-posts itself, so once started the refresh repeats every 200 ms until the
					// message is removed.
					progressHandler.sendEmptyMessageDelayed(1, 200);
					break;

				default:
					break;
				}

			}
		};

	}

	/**
	 * Treats time as whole seconds: 125 shows 02:05 and 3725 shows 01:02:05, with the hour field
	 * only when it is nonzero.
	 */
	private void formatTime(TextView textView, int time) {
		int h = time / 3600;
		int m = (time % 3600) / 60;
		int s = time % 60;
		String dt;
		if (h == 0) {
			dt = String.format("%02d:%02d", m, s);
		} else {
			dt = String.format("%02d:%02d:%02d", h, m, s);
		}
		textView.setText(dt);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String url = null;
		Favourite favItem = null;
		if (convertView == null) {
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
					context).inflate(R.layout.item_sort_list, null);
			holder = new SortListHolder();
			holder.numView = (TextView) linearLayout.findViewById(R.id.item_num);
			holder.nameView = (TextView) linearLayout
					.findViewById(R.id.item_name);
			holder.iconView = (ImageView) linearLayout.findViewById(R.id.item_ic);
			holder.playView = (ImageView) linearLayout
					.findViewById(R.id.item_play);
			holder.favView = (ImageView) linearLayout.findViewById(R.id.item_fav);
			linearLayout.setTag(holder);
			convertView = linearLayout;
		} else {
			holder = (SortListHolder) convertView.getTag();
		}

		// Guards the binding against a null list or a position past its end; such a row keeps its
		// old text and gets no fresh click listener.
		if (items != null && items.size() > position) {
			MediaItem mediaItem = items.get(position);
			// One-based and four digits wide: position 11 shows 0012.
			String serialNum = String.format("%04d", position + 1);
			holder.numView.setText(serialNum);
			holder.nameView.setText("" + mediaItem.getName());
			url = items.get(position).getLogoUrl();
			int channelId = PlaybackHelper.parseIntSafe(mediaItem.getId());
			favorites = DataManager.favourites.get(type);
			if (favorites != null) {
				favItem = favorites.get(channelId);
			}
			// A new listener is attached on every bind so it always carries the row's current
			// position and item.
			holder.favView.setOnClickListener(new FavClickListener(context,
					type, position, mediaItem));
		}

		// Filled icon for a favourite, outline otherwise; set on every bind so recycled rows show
		// the right state.
		if (favItem != null) {
			holder.favView.setImageResource(R.drawable.icon_fave);
		} else {
			holder.favView.setImageResource(R.drawable.icon_fave_n);
		}
		// load logo
		if (!TextUtils.isEmpty(url)) {
			// Logo scaled to 150 by 80 pixels, with a placeholder until it loads.
			Picasso.with(context).load(url).resize(150, 80)
					.placeholder(R.drawable.ic_play_media_disable).into(holder.iconView);
		} else {
			Logger.debug("----------logoUrl = " + url + "::arg0 = " + position);
		}

		return convertView;
	}

	class SortListHolder {
		public TextView numView;
		public TextView nameView;
		public ImageView iconView;
		public ImageView playView;
		public ImageView favView;
	}

	/**
	 * Toggles one item's favourite state on the server and mirrors the result into the shared map.
	 */
	private class FavClickListener implements View.OnClickListener {

		private int index;
		private int sortType;
		private MediaItem item;
		private Context context;
		private int channelId = 0;
		private Map<Integer, Favourite> favorites;

		public FavClickListener(Context context, int sortType, int index,
				MediaItem item) {
			this.context = context;
			this.sortType = sortType;
			this.index = index;
			this.item = item;
			// Creating and registering an empty map when none exists lets the success callback add
			// to the same map that every adapter of this sort type reads.
			this.favorites = DataManager.favourites.get(this.sortType);
			if (this.favorites == null) {
				Logger.debug("------------------mapSort == null");
				this.favorites = new HashMap<Integer, Favourite>();
				DataManager.favourites.put(sortType, favorites);
			}

			System.out.println("this.mSortType : " + this.sortType);
		}

		@Override
		public void onClick(View v) {
			final String apiUrl;
			final int method;
			try {
				// A non-numeric id ends the click before any request is sent.
				channelId = Integer.parseInt(item.getId());
			} catch (NumberFormatException er) {
				er.printStackTrace();
				return;
			}

			// The current map entry picks the action: present sends a delete with code 13, absent
			// sends an add with code 12.
			if (favorites != null && favorites.get(channelId) != null) {
				// 存在
				method = 13;
				apiUrl = ApiUrls.favDelUrl(context, null, channelId, sortType);
			} else {
				// 不存在
				method = 12;
				apiUrl = ApiUrls.favAddUrl(context, null, channelId, sortType);
			}

			// The method code comes back as type in onRequestDone(int), which picks the local update
			// to apply.
			DataManager.getInstance().request(apiUrl, method, -1,
					new RequestCallback() {

						@Override
						public String onRequestFailed(int type, String message) {
							/** 用户收藏内容失败 **/
							ToastHelper.makeToast(context, "Add FAV Fail")
									.show();

							return null;
						}

						@Override
						public String onRequestDone(int type) {
							switch (type) {
							case 12:
								// Stores a favourite holding only the item's id under the parsed
								// channel id, then redraws so the icon turns filled.
								Favourite item = new Favourite();
								item.setId(FavClickListener.this.item.getId());
								favorites.put(channelId, item);
								notifyDataSetChanged();
								ToastHelper.makeToast(context, "Add FAV Success")
										.show();
								break;

							case 13:
								// Removing the entry and redrawing turns the icon back to the
								// outline.
								favorites.remove(channelId);
								notifyDataSetChanged();
								ToastHelper.makeToast(context, "Del FAV Success")
										.show();
								break;
							}

							return null;
						}
					}, 101);
		}

	}
}

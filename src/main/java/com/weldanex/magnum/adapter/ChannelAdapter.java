/*
 * Binds media items to channel list rows, one row per item, reusing inflated rows through a view
 * holder stored as the row's tag. Each row shows a zero-padded number, the name and a logo fetched
 * by Picasso. Its background marks either the current selection or, via the favourites map that
 * DataManager keeps under this adapter's type, a favourite channel.
 */
package com.weldanex.magnum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldanex.magnum.R;
import com.weldanex.magnum.model.Favourite;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;

import java.util.List;
import java.util.Map;

/**
 * 节目频道适配器
 * */
public class ChannelAdapter extends BaseListAdapter<MediaItem> {

	private ChannelHolder holder;
	/**
	 * Defaults to 0, so the first row is drawn selected until setSelectedPosition is called.
	 */
	private int selectedPosition; // 选中的位置

	public ChannelAdapter(Context context, List<MediaItem> items, int type) {
		super(context, items, type);
	}

	// 选中某行
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Redraws every visible row so the old and new selection both update.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
					context).inflate(R.layout.item_channel_list, null);
			holder = new ChannelHolder();
			holder.nameView = (TextView) linearLayout
					.findViewById(R.id.item_tv_ch);
			holder.numberView = (TextView) linearLayout
					.findViewById(R.id.item_tv_num);
			holder.logoView = (ImageView) linearLayout
					.findViewById(R.id.item_img_logo);
			linearLayout.setTag(holder);
			convertView = linearLayout;
		} else {

			holder = (ChannelHolder) convertView.getTag();
		}
		MediaItem mediaItem = items.get(position);
		holder.nameView.setText(" " + mediaItem.getName());

		// One-based and padded to four digits: position 6 shows 0007.
		String serialNum = String.format("%04d", position + 1);
		holder.numberView.setText(serialNum);
		String url = items.get(position).getLogoUrl();

		int channelId = PlaybackHelper.parseIntSafe(mediaItem.getId());
		// Favourites are grouped by type and keyed by the numeric channel id; a type with no map
		// leaves every row unmarked.
		Map<Integer, Favourite> favorites = DataManager.favourites.get(type);
		Favourite favItem = null;
		if (favorites != null) {
			favItem = favorites.get(channelId);
		}

		holder.nameView.setSingleLine(true);

		// The selected row takes the red background and white text instead of a favourite marker.
		if (selectedPosition == position) {

			convertView.setBackgroundColor(convertView.getResources().getColor(
					R.color.selected_red));
			holder.nameView.setSelected(true);
			holder.nameView.setTextColor(0xffffffff);
		} else {
			// Both branches set a background, so a recycled row never keeps a stale selected look.
			if (favItem == null) {
				convertView
						.setBackgroundResource(R.drawable.selector_channel_list_bg);
			} else {
				convertView
						.setBackgroundResource(R.drawable.selector_channel_list_fav_bg);
			}

			holder.nameView.setSelected(false);
		}
		// load logo
		if (!TextUtils.isEmpty(url)) {
			// Fetched and scaled to 150 by 80 pixels, with a placeholder shown until it loads.
			Picasso.with(context).load(url).resize(150, 80)
					.placeholder(R.drawable.play_btn_style).into(holder.logoView);
		} else {
			Logger.debug("----------logoUrl = " + url + "::position = " + position);
		}

		return convertView;
	}

	class ChannelHolder {
		public TextView nameView;
		public TextView numberView;
		public ImageView logoView;
	}

}

/*
 * Fills grid cells with media items. Each cell shows the item's name and an image fetched by
 * Picasso, and its background marks whether the item is a favourite under this adapter's type in
 * DataManager's shared favourites. Cells are reused through a holder stored as the view's tag.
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

public class SortGridAdapter extends BaseListAdapter<MediaItem> {
	private SortGridHolder holder;

	public SortGridAdapter(Context context, List<MediaItem> list, int sortType) {
		super(context, list, sortType);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
					context).inflate(R.layout.item_sort_grid, null);
			holder = new SortGridHolder();
			holder.nameView = (TextView) linearLayout
					.findViewById(R.id.item_grid_name);
			holder.imageView = (ImageView) linearLayout
					.findViewById(R.id.item_grid_img);
			linearLayout.setTag(holder);
			convertView = linearLayout;
		} else {

			holder = (SortGridHolder) convertView.getTag();
		}
		MediaItem mediaItem = items.get(position);
		// Concatenating with an empty string turns a null name into the text null rather than
		// throwing.
		holder.nameView.setText("" + mediaItem.getName());

		String url = items.get(position).getLogoUrl();
		int channelId = PlaybackHelper.parseIntSafe(mediaItem.getId());
		// The map is read on every bind, so changes made elsewhere show on the next redraw.
		Map<Integer, Favourite> favorites = DataManager.favourites.get(type);
		Favourite favItem = null;
		if (favorites != null) {
			favItem = favorites.get(channelId);
		}

		// Both branches set a background, so a recycled cell never keeps the previous item's
		// favourite look.
		if (favItem != null) {
			convertView
					.setBackgroundResource(R.drawable.selector_channel_list_fav_bg);
		} else {
			convertView
					.setBackgroundResource(R.drawable.selector_channel_list_bg);
		}
		// load logo
		if (!TextUtils.isEmpty(url)) {
			// Scaled to 800 by 1500 pixels, with a disabled-play placeholder until the image
			// arrives.
			Picasso.with(context).load(url).resize(800, 1500)
					.placeholder(R.drawable.ic_play_media_disable).into(holder.imageView);
		} else {
			Logger.debug("----------logoUrl = " + url + "::position = " + position);
		}

		return convertView;
	}

	class SortGridHolder {
		public TextView nameView;
		public ImageView imageView;
	}

}

/*
 * Labels one row per episode either as a numbered season or as a numbered episode name, depending
 * on the type. The selected row is highlighted with a colour that also depends on the type.
 */
package com.weldanex.magnum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.model.Episode;

import java.util.List;

/**
 * 节目集数适配器
 * 
 */

public class SeasonAdapter extends BaseListAdapter<Episode> {
	private SeasonHolder holder;
	private View itemView;
	/**
	 * Starts at 0, so the first row is highlighted until another is chosen.
	 */
	private int selectedPosition; // 选中的位置

	public SeasonAdapter(Context context, List<Episode> items, int sortType) {

		super(context, items, sortType);
	}

	// 选中某行
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			itemView = LayoutInflater.from(context).inflate(
					R.layout.item_season_list, null);
			convertView = itemView;
			holder = new SeasonHolder();
			holder.seasonTv = (TextView) convertView
					.findViewById(R.id.season_tv);
			holder.seasonBg = (TextView) convertView
					.findViewById(R.id.season_bg);
			convertView.setTag(holder);
		} else {
			holder = (SeasonHolder) convertView.getTag();
		}

		// Type 0 appends the one-based number straight after the season string; type 1 gives
		// 3.Name for position 2; any other type leaves the recycled text in place.
		if (type == 0) {
			holder.seasonTv.setText(context.getString(R.string.season)
					+ (position + 1));
		} else if (type == 1) {
			holder.seasonTv.setText((position + 1) + "." + items.get(position).getName());
		}

		if (selectedPosition == position) {

			if (type == 0) {
				holder.seasonBg
						.setBackgroundResource(R.drawable.color_sort_line_vod);
			} else if (type == 1) {
				holder.seasonBg
						.setBackgroundResource(R.drawable.color_sort_line_music);
			}
		} else {
			// Every unselected row is reset to gray, whatever the type.
			holder.seasonBg.setBackgroundResource(R.drawable.color_gray_my);
		}

		return convertView;
	}

	class SeasonHolder {
		TextView seasonTv;
		TextView seasonBg;
	}

}

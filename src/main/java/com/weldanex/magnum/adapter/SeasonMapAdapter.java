/*
 * Lists seasons from a map of season keys to episode lists, one row per map entry, with row 0
 * standing for the season keyed "1". Rows reuse views through a holder stored as the tag and show
 * a season label for sort type 0. The selected row gets a highlight colour chosen by the sort
 * type.
 */
package com.weldanex.magnum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.model.Episode;

import java.util.List;
import java.util.Map;

/**
 * 节目集数适配器
 * 
 */

public class SeasonMapAdapter extends BaseAdapter {
	public Map<String, List<Episode>> dataMap;
	private SeasonMapHolder holder;
	private View itemView;
	public Context context;
	private int selectedPosition; // 选中的位置
	public int sortType;

	public SeasonMapAdapter(Context context,
			Map<String, List<Episode>> dataMap, int sortType) {
		this.context = context;
		this.dataMap = dataMap;
		this.sortType = sortType;
	}

	// 选中某行
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// Rows map to keys by position plus one, so keys 1 to n give rows 0 to n-1; a gap in the
		// keys makes getItem return null for that row.
		return dataMap.size();
	}

	@Override
	public Object getItem(int position) {

		// Season keys are 1-based strings: row 0 is season "1".
		return dataMap.get(String.valueOf(position + 1));
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			itemView = LayoutInflater.from(context).inflate(
					R.layout.item_season_list, null);
			convertView = itemView;
			holder = new SeasonMapHolder();
			holder.seasonTv = (TextView) convertView
					.findViewById(R.id.season_tv);
			holder.seasonBg = (TextView) convertView
					.findViewById(R.id.season_bg);
			convertView.setTag(holder);
		} else {
			holder = (SeasonMapHolder) convertView.getTag();
		}

		if (sortType == 0) {
			// Sort type 0 shows the season string, a space, then the one-based row number.
			holder.seasonTv.setText(context.getString(R.string.season) + " "
					+ (position + 1));
		} else if (sortType == 1) {
			holder.seasonTv.setText((position + 1) + "."
					+ dataMap.get(position));
		}

		// selectedPosition starts at 0, so the first season is highlighted until another is
		// chosen; unselected rows fall back to gray.
		if (selectedPosition == position) {
			if (sortType == 0) {
				holder.seasonBg
						.setBackgroundResource(R.drawable.color_sort_line_vod);
			} else if (sortType == 1) {
				holder.seasonBg
						.setBackgroundResource(R.drawable.color_sort_line_music);
			}
		} else {
			holder.seasonBg.setBackgroundResource(R.drawable.color_gray_my);
		}

		return convertView;
	}

	class SeasonMapHolder {
		TextView seasonTv;
		TextView seasonBg;
	}

}

/*
 * Adapts a list of settings entries to menu rows, each showing the entry's name and icon. Rows are
 * inflated against the parent without being attached, then reused through a holder that caches the
 * two child views, so the view lookups run only when a row is first built.
 */
package com.weldanex.magnum.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.model.SettingsItem;

import java.util.List;

public class SettingsMenuAdapter extends BaseAdapter {
	private List<SettingsItem> items;
	private LayoutInflater mInflater;

	public SettingsMenuAdapter(Activity activity, List<SettingsItem> list) {
		items = list;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View noticeView = convertView;
		SettingsMenuHolder holder;
		if (noticeView == null) {
			// Passing the parent with false applies the parent's layout parameters while leaving
			// attachment to the list.
			noticeView = mInflater.inflate(R.layout.settings_menu_content_item,
					parent, false);
			holder = new SettingsMenuHolder(noticeView);
			noticeView.setTag(holder);
		} else {
			holder = (SettingsMenuHolder) noticeView.getTag();
		}
		SettingsItem item = items.get(position);
		holder.titleView.setText(item.getName());
		holder.iconView.setImageDrawable(item.getImage());
		return noticeView;
	}

	public static class SettingsMenuHolder {
		TextView titleView;
		ImageView iconView;

		/**
		 * Looks up the title and icon views once per inflated row.
		 */
		public SettingsMenuHolder(View convertView) {
			titleView = (TextView) convertView.findViewById(R.id.set_menu);
			iconView = (ImageView) convertView.findViewById(R.id.set_menu_img);
		}
	}
}

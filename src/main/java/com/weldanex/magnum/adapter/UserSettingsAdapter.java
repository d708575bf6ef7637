/*
 * Shows user settings as rows of a title and a value. Rows are inflated against the list without
 * attaching, reused through a holder that caches both text views, and bound from the list again on
 * every call to getView.
 */
package com.weldanex.magnum.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.model.UserSetting;

import java.util.List;

public class UserSettingsAdapter extends BaseAdapter {
	private List<UserSetting> items;
	private LayoutInflater mInflater;

	public UserSettingsAdapter(Activity activity, List<UserSetting> list) {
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
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View noticeView = convertView;
		UserSettingsHolder holder;
		if (noticeView == null) {
			noticeView = mInflater.inflate(R.layout.item_user_settings, parent,
					false);
			holder = new UserSettingsHolder(noticeView);
			noticeView.setTag(holder);
		} else {
			holder = (UserSettingsHolder) noticeView.getTag();
		}
		// Both texts are set on every bind, so a reused row never shows another setting's values.
		UserSetting item = items.get(position);
		holder.titleView.setText(item.getTitle());
		holder.valueView.setText(item.getValue());
		return noticeView;
	}

	// rows are display-only
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	public static class UserSettingsHolder {
		TextView titleView;
		TextView valueView;

		/**
		 * Looks up the title and value views once per inflated row.
		 */
		public UserSettingsHolder(View convertView) {
			titleView = (TextView) convertView.findViewById(R.id.user_set_item1);
			valueView = (TextView) convertView.findViewById(R.id.user_set_item2);
		}
	}
}

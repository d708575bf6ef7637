/*
 * Holds the context, the backing list and an int type shared by the list adapters; count and item
 * come straight from the list, and the row position doubles as the item id.
 */
package com.weldanex.magnum.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	public List<T> items;
	public int type;

	public BaseListAdapter(Context context, List<T> items, int type) {
		this.context = context;
		this.items = items;
		this.type = type;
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

		return position;
	}

}

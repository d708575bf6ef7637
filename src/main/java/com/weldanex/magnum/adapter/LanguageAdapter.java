/*
 * Binds a list of language strings to list rows and highlights the row chosen by
 * setSelectedPosition. getView reuses recycled rows through a ViewHolder kept in the view's tag,
 * then sets each row's text and background for its position.
 */
package com.weldanex.magnum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldanex.magnum.R;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {

    private Context context;
    private List<String> languages;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    private ViewHolder holder;

    public LanguageAdapter(Context context, List<String> languages) {

        this.context = context;
        this.languages = languages;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Makes the attached list call getView again, so the old row loses the highlight and the
        // new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_language, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_language);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a background because a recycled row may still carry the highlight from
        // the position it showed before.
        if (selectedPosition == position) {
            holder.label.setBackgroundResource(R.drawable.color_sort_line_radio);
        } else {
            holder.label.setBackgroundResource(android.R.color.transparent);
        }

        holder.label.setText(languages.get(position));

        return convertView;
    }

    class ViewHolder {

        TextView label;
    }
}

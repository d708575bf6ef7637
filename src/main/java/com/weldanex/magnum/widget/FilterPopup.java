/*
 * Builds a new ListView and PopupWindow on each call to show and keeps nothing between calls, so
 * each popup lasts only until it is dismissed.
 */
package com.weldanex.magnum.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldanex.magnum.R;
import com.weldanex.magnum.adapter.LanguageAdapter;

import java.util.List;

/**
 * Popup list of filter values under its anchor, the checked row marked. A tap reports the row and
 * the filter type to the listener and closes the popup.
 */
public class FilterPopup {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int position, int type);
    }

    public static void show(Context context, List<String> items, final int type, int checked,
                                   View anchor, final OnFilterSelectedListener listener) {
        ListView listView = new ListView(context);
        listView.setBackgroundResource(R.color.bar_bg);
        LanguageAdapter adapter = new LanguageAdapter(context, items);
        adapter.setSelectedPosition(checked);
        listView.setAdapter(adapter);
        // The popup is as wide as the anchor and as tall as its rows; the final true makes it
        // focusable, so it takes touch and key input while it is open.
        final PopupWindow popup = new PopupWindow(listView, anchor.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, so a listener that opens another
                // popup on the same anchor does not find this one still showing.
                popup.dismiss();
                listener.onFilterSelected(position, type);
            }
        });
        popup.showAsDropDown(anchor);
    }
}

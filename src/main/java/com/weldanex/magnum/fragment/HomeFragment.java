/*
 * Builds the home menu of six tiles and passes tile taps on to a listener. bindItems walks the six
 * tile containers in layout order and gives each a menu type from 0 to 5. For each tile,
 * createItemViews finds the inner row, icon, name and info views and makes the row clickable,
 * buildItemStyles picks that type's background, icon and strings, and applyItemStyle sets them. A
 * tap reads the type back from the row's tag in onClick and hands it to the OnMenuClickListener
 * set by the host; if no listener has been registered yet, the tap is only logged.
 */
package com.weldanex.magnum.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    /**
     * Keys shared by the view map and the style map, so the same key pairs a view with the
     * resource that is applied to it.
     */
    private final String ICON_KEY = "ic";
    private final String NAME_KEY = "name";
    private final String INFO_KEY = "info";
    private final String layoutKey = "ll";
    private OnMenuClickListener menuClickListener;

    /**
     * Looks up the inner views inside one tile container rather than the whole fragment, because
     * every tile holds views with the same ids. The row gets the menu type as its tag, which
     * onClick later unboxes as an int.
     */
    private Map<String, View> createItemViews(View parent, int position) {
        Map<String, View> views = new HashMap<>();
        LinearLayout layout = (LinearLayout) parent.findViewById(R.id.main_item_ll);
        layout.setTag(position); // Tag for identification
        layout.setOnClickListener(this); // Set click listener

        ImageView imageView = (ImageView) parent.findViewById(R.id.main_item_ic);
        TextView nameView = (TextView) parent.findViewById(R.id.main_item_name);
        TextView infoView = (TextView) parent.findViewById(R.id.main_item_info);

        views.put(layoutKey, layout);
        views.put(ICON_KEY, imageView);
        views.put(NAME_KEY, nameView);
        views.put(INFO_KEY, infoView);

        return views;
    }

    /**
     * Needs all four keys in both maps, because a missing style would unbox null and throw.
     */
    private void applyItemStyle(Map<String, View> views, Map<String, Integer> styles) {
        views.get(layoutKey).setBackgroundResource(styles.get(layoutKey));
        ((ImageView) views.get(ICON_KEY)).setImageResource(styles.get(ICON_KEY));
        ((TextView) views.get(NAME_KEY)).setText(styles.get(NAME_KEY));
        ((TextView) views.get(INFO_KEY)).setText(styles.get(INFO_KEY));
    }

    /**
     * Only types 0 to 5 fill the map, and applyItemStyle reads all four keys, so callers must pass
     * one of those types. Types 0, 3 and 4 get the gray background; types 1, 2 and 5 get the black
     * one.
     */
    private Map<String, Integer> buildItemStyles(int type) {
        Map<String, Integer> styles = new HashMap<>();
        switch (type) {
            case 0:
                styles.put(layoutKey, R.drawable.selector_main_item_gray);
                styles.put(ICON_KEY, R.drawable.ic_main_television);
                styles.put(NAME_KEY, R.string.television);
                styles.put(INFO_KEY, R.string.television_info);
                break;
            case 1:
                styles.put(layoutKey, R.drawable.selector_main_item_black);
                styles.put(ICON_KEY, R.drawable.ic_main_vod);
                styles.put(NAME_KEY, R.string.vod);
                styles.put(INFO_KEY, R.string.vod_info);
                break;
            case 2:
                styles.put(layoutKey, R.drawable.selector_main_item_black);
                styles.put(ICON_KEY, R.drawable.ic_main_tvseries);
                styles.put(NAME_KEY, R.string.tvseries);
                styles.put(INFO_KEY, R.string.tvseries_info);
                break;
            case 3:
                styles.put(layoutKey, R.drawable.selector_main_item_gray);
                styles.put(ICON_KEY, R.drawable.ic_main_music);
                styles.put(NAME_KEY, R.string.music);
                styles.put(INFO_KEY, R.string.music_info);
                break;
            case 4:
                styles.put(layoutKey, R.drawable.selector_main_item_gray);
                styles.put(ICON_KEY, R.drawable.ic_main_radio);
                styles.put(NAME_KEY, R.string.radio);
                styles.put(INFO_KEY, R.string.radio_info);
                break;
            case 5:
                styles.put(layoutKey, R.drawable.selector_main_item_black);
                styles.put(ICON_KEY, R.drawable.ic_main_settings);
                styles.put(NAME_KEY, R.string.settings);
                styles.put(INFO_KEY, R.string.settings_info);
                break;
        }
        return styles;
    }

    private void bindItems(View rootView) {
        int[] itemViewIds = {
                R.id.main_ll_televsion,
                R.id.main_ll_tvseries,
                R.id.main_ll_radio,
                R.id.main_ll_vod,
                R.id.main_ll_music,
                R.id.main_ll_settings
        };

        // Maps layout order to menu type: the container at index i of itemViewIds gets
        // itemTags[i]. For example, the third container, main_ll_radio, gets type 4, and so the
        // radio icon, the gray background and the radio strings.
        int[] itemTags = {0, 2, 4, 1, 3, 5};

        for (int i = 0; i < itemViewIds.length; i++) {
            View itemView = rootView.findViewById(itemViewIds[i]);
            Map<String, View> views = createItemViews(itemView, itemTags[i]);
            Map<String, Integer> styles = buildItemStyles(itemTags[i]);
            applyItemStyle(views, styles);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_main;
    }

    @Override
    public void initViews(View rootView) {
        bindItems(rootView);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.menuClickListener = onMenuClickListener;
    }

    /**
     * Always reports item set code 1 together with the tapped type; without a listener the tap is
     * dropped after a log line.
     */
    private void onItemClicked(int position) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClicked(position, 1);
        } else {
            Logger.log("-------mIMyClick == null");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        v.getId();
        // The tag set in createItemViews is an Integer, and casting unboxes it, so a clicked view
        // without that tag would fail here.
        int position = (int) v.getTag(); // Get the position from the tag
        new Intent();

        // Every listed type takes the same path; a type that is not listed is ignored.
        switch (position) {
            case 0:
                onItemClicked(position);
                break;
            case 1:
                onItemClicked(position);
                break;
            case 2:
                onItemClicked(position);
                break;
            case 3:
                onItemClicked(position);
                break;
            case 4:
                onItemClicked(position);
                break;
            case 5:
                onItemClicked(position);
                break;
            case 7:
                onItemClicked(position);
                break;
        }
    }

    /**
     * Implemented by the host to receive the menu type (0 to 5) and an item set code, which this
     * fragment always sends as 1.
     */
    public interface OnMenuClickListener {
        void onMenuItemClicked(int position, int itemSetCode);
    }
}

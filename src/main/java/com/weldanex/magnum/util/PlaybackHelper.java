/*
 * Starts the video player activity with type and position extras, plus an optional URI and season.
 * It also parses integers leniently, filters media items into the shared DataManager lists, and
 * steps category labels back or forward. filterChannels rebuilds the five category lists that
 * updateLabel later walks through setFilteredText and adjacentItem, so labels cycle only over
 * categories from the most recent filter. All of this state lives in DataManager; this class keeps
 * none of its own.
 */
package com.weldanex.magnum.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.weldanex.magnum.R;
import com.weldanex.magnum.VideoViewPlayingActivity;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.network.DataManager;

import java.util.List;

/**
 * Helper for video playback initiation, intent launching,
 * safe parsing, category filtering and adjacent-item navigation.
 */
public class PlaybackHelper {

    // Safe integer parsing, 0 on failure
    public static int parseIntSafe(String value) {
        // Integer.parseInt throws NumberFormatException for null as well as for malformed text, so
        // both give 0, the same as "0".
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Adjacent item navigation: direction 0 moves back, 1 moves forward, wrapping around
    private static String adjacentItem(List<String> list, int direction, String currentValue) {
        // Any direction other than 0 or 1 leaves step at 0, which returns the current value.
        int step = 0;
        switch (direction) {
            case 0:
                step = -1;
                break;
            case 1:
                step = 1;
                break;
        }
        int size = list.size();
        int newPos = 0;
        if (size != 0) {
            // A value not in the list gives -1, so forward lands on 0 while back gives -2 and
            // wraps to the last entry. For example, in [All, News, Sport] forward from Sport gives
            // 3, which wraps to 0 (All), and back from All gives -1, which wraps to Sport.
            int idx = list.indexOf(currentValue);
            newPos = idx + step;
            if (newPos < 0) {
                newPos = step == -1 ? size - 1 : 0;
            } else if (newPos >= size) {
                newPos = step == 1 ? 0 : size - 1;
            }
        }

        String result = list.get(newPos);
        // An empty or null entry is shown as NONE.
        return TextUtils.isEmpty(result) ? "NONE" : result;
    }

    // Player intent launching
    public static void startPlayer(Context context, int type, int position) {
        Intent intent = new Intent();
        intent.putExtra("paly_type", type);
        intent.putExtra("paly_position", position);
        // FLAG_ACTIVITY_NEW_TASK lets these methods start an activity from a non-Activity context,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VideoViewPlayingActivity.class);
        System.out.println("-------------Radio 2 paly_type = " + type);
        System.out.println("-------------Radio 2 paly_position = " + position);
        context.startActivity(intent);
    }

    public static void startPlayerWithSeason(Context context, int type, int position, int season, String uri) {
        Intent intent = new Intent();
        // The parsed URI goes in the intent's data, while type, position and season travel as
        // extras.
        intent.setData(Uri.parse(uri));
        intent.putExtra("paly_type", type);
        intent.putExtra("paly_position", position);
        intent.putExtra("play_season", season);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VideoViewPlayingActivity.class);
        System.out.println("-------------Radio 4 = ");
        context.startActivity(intent);
    }

    public static void startPlayerWithUri(Context context, int type, int position, String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.putExtra("paly_type", type);
        intent.putExtra("paly_position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VideoViewPlayingActivity.class);
        System.out.println("-------------Radio 3 = ");
        context.startActivity(intent);
    }

    // Intent with FLAG_ACTIVITY_NEW_TASK
    public static void startActivityOf(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    // Navigation text updates
    public static void updateLabel(TextView textView, int tabType, int direction, String current) {
        // Both directions take the same path, and any other value leaves the text unchanged.
        switch (direction) {
            case 0:
                setFilteredText(textView, tabType, direction, current);
                break;
            case 1:
                setFilteredText(textView, tabType, direction, current);
                break;
        }
    }

    // Filter items by search text, category and language, collecting the matching categories
    public static void filterChannels(List<MediaItem> items, String searchQuery, String category, String language, Context context) {
        // These are the shared DataManager lists themselves, so clearing and filling them here
        // changes what every other reader of DataManager sees.
        List<MediaItem> filtered = DataManager.searchResults;
        List<String> channelCats = DataManager.channelCategories;
        List<String> musicCats = DataManager.musicCategories;
        List<String> radioCats = DataManager.radioCategories;
        List<String> vodCats = DataManager.vodCategories;
        List<String> tvServiceCats = DataManager.tvServiceCategories;

        filtered.clear();
        channelCats.clear();
        musicCats.clear();
        radioCats.clear();
        vodCats.clear();
        tvServiceCats.clear();

        int total = items.size();
        // Every category list starts with the localized All label, so that label always sits at
        // index 0.
        String allLabel = context.getResources().getString(R.string.all);
        channelCats.add(allLabel);
        musicCats.add(allLabel);
        radioCats.add(allLabel);
        vodCats.add(allLabel);
        tvServiceCats.add(allLabel);

        for (int i = 0; i < total; i++) {
            MediaItem mediaItem = items.get(i);
            String name = mediaItem.getName();
            String cat = mediaItem.getCategory();
            String lang = mediaItem.getLanguage();
            // Items without a name are skipped before any filter test runs.
            if (TextUtils.isEmpty(name)) continue;

            String upperName = name.toUpperCase();
            // Uppercasing both sides makes the name match ignore case, so the query news matches
            // World News; category and language must still match exactly.
            if (!TextUtils.isEmpty(searchQuery)) {
                searchQuery = searchQuery.toUpperCase();
            }

            // An empty query, category or language turns that test off. A non-empty category or
            // language also rejects any item whose own value is empty.
            if ((upperName.contains(searchQuery) || TextUtils.isEmpty(searchQuery))
                    && (!TextUtils.isEmpty(cat) && cat.equals(category) || TextUtils.isEmpty(category))
                    && (!TextUtils.isEmpty(lang) && lang.equals(language) || TextUtils.isEmpty(language))) {

                filtered.add(mediaItem);

                // The contains check keeps each category once per list, in order of first match.
                if (!channelCats.contains(cat)) channelCats.add(cat);
                if (!musicCats.contains(cat)) musicCats.add(cat);
                if (!radioCats.contains(cat)) radioCats.add(cat);
                if (!vodCats.contains(cat)) vodCats.add(cat);
                if (!tvServiceCats.contains(cat)) tvServiceCats.add(cat);

                // Unlike the lists above, these two are neither cleared nor deduplicated here, so
                // they grow across calls.
                DataManager.searchCategories.add(cat);
                DataManager.searchLanguages.add(lang);
            }
        }
    }

    // Helper for updateLabel
    private static void setFilteredText(TextView text, int tabType, int direction, String position) {
        // tabType 0 to 4 picks the channel, VOD, TV service, music or radio list; any other value
        // leaves the text as it is. position is the label currently shown and is looked up by
        // value.
        switch (tabType) {
            case 0:
                text.setText(adjacentItem(DataManager.channelCategories, direction, position));
                break;
            case 1:
                text.setText(adjacentItem(DataManager.vodCategories, direction, position));
                break;
            case 2:
                text.setText(adjacentItem(DataManager.tvServiceCategories, direction, position));
                break;
            case 3:
                text.setText(adjacentItem(DataManager.musicCategories, direction, position));
                break;
            case 4:
                text.setText(adjacentItem(DataManager.radioCategories, direction, position));
                break;
        }
    }
}

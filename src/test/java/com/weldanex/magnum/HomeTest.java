/*
 * Drives MainActivity's home tiles and the SortFragment pages they open. openMain stores a
 * remembered login and builds a new activity, and openTile taps a tile, then settles so network
 * answers land before the page is checked. The sort fragment is found by the tag
 * fragmentSortLayout, so that tag must match the one MainActivity uses.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.weldanex.magnum.fragment.HomeFragment;
import com.weldanex.magnum.fragment.MusicFragment;
import com.weldanex.magnum.fragment.ProgramListFragment;
import com.weldanex.magnum.fragment.RadioListFragment;
import com.weldanex.magnum.fragment.SettingsFragment;
import com.weldanex.magnum.fragment.SortFragment;
import com.weldanex.magnum.fragment.TeleListFragment;
import com.weldanex.magnum.fragment.VodFragment;
import com.weldanex.magnum.fragment.VodGridFragment;
import com.weldanex.magnum.widget.LazyViewPager;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    static MainActivity openMain() {
        rememberLogin();
        return launch(MainActivity.class, new Intent());
    }

    static SortFragment sortFragment(MainActivity activity) {
        return (SortFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentSortLayout");
    }

    /** Taps a home tile and lets the page it opens load. */
    static SortFragment openTile(MainActivity activity, int tileId) {
        // The click goes to the tile's main_item_ll child, so the listener on that child is the
        // one tested.
        activity.findViewById(tileId).findViewById(R.id.main_item_ll).performClick();
        settle();
        return sortFragment(activity);
    }

    @Test
    public void tilesOpenTheirPagesAndIconsSwitchPages() {
        int[] tiles = {R.id.main_ll_televsion, R.id.main_ll_vod, R.id.main_ll_tvseries,
                R.id.main_ll_music, R.id.main_ll_radio, R.id.main_ll_settings};
        Class<?>[] pages = {TeleListFragment.class, VodFragment.class, VodGridFragment.class,
                MusicFragment.class, RadioListFragment.class, SettingsFragment.class};
        // Tiles and pages match by index, and the index is also the expected sort value, from
        // Television 0 to Settings 5.
        for (int type = 0; type < tiles.length; type++) {
            // A new activity for each tile keeps one page from affecting the next, since
            // freshProcess runs only once before the test.
            MainActivity activity = openMain();
            assertEquals("Television", text(activity.findViewById(R.id.main_ll_televsion), R.id.main_item_name));
            SortFragment sort = openTile(activity, tiles[type]);
            ProgramListFragment page = sort.getCurrentFragment();
            assertEquals(pages[type], page.getClass());
            assertEquals(type, sort.getCurrentSortValue());
            assertTrue(page.isAdded());
            // Only the settings page, index 5, hides the sort icon bar.
            int sortBar = type == 5 ? View.GONE : View.VISIBLE;
            assertEquals(sortBar, sort.getView().findViewById(R.id.main_sort_ll).getVisibility());
        }
        MainActivity activity = openMain();
        SortFragment sort = openTile(activity, R.id.main_ll_televsion);
        // From the Television page, the radio icon must switch pages and move the underline from
        // Television to radio.
        sort.getView().findViewById(R.id.main_sort_ic_radio).performClick();
        settle();
        assertEquals(RadioListFragment.class, sort.getCurrentFragment().getClass());
        assertTrue(sort.getCurrentFragment().isAdded());
        assertEquals(View.VISIBLE, sort.getView().findViewById(R.id.main_sort_ic_radio_line).getVisibility());
        assertEquals(View.INVISIBLE, sort.getView().findViewById(R.id.main_sort_ic_tele_line).getVisibility());
        // A swipe ends in the pager's own page change.
        ((LazyViewPager) sort.getView().findViewById(R.id.sort_viewpage)).setCurrentItem(3, false);
        // The pager reaches SortFragment only through onPageSelected, so the static sort type and
        // the music underline show that listener is wired.
        assertEquals(3, SortFragment.currentSortType);
        assertEquals(View.VISIBLE, sort.getView().findViewById(R.id.main_sort_ic_music_line).getVisibility());
    }

    @Test
    public void backFromAPageShowsTheTilesAloneAndATileOpensItsPageAgain() {
        MainActivity activity = openMain();
        openTile(activity, R.id.main_ll_music);
        activity.onBackPressed();
        settle();
        ViewGroup content = activity.findViewById(R.id.main_content_ll);
        // One child in the content area means the page was taken out rather than left stacked over
        // the tiles, while the activity stays open.
        assertEquals(1, content.getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_ll) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        SortFragment sort = openTile(activity, R.id.main_ll_radio);
        assertEquals(RadioListFragment.class, sort.getCurrentFragment().getClass());
        assertTrue(sort.getCurrentFragment().isAdded());
        // Reopening a page still leaves one child, so a tile swaps its page in place.
        assertEquals(1, content.getChildCount());
    }
}

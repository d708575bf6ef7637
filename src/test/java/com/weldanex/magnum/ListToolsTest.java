/*
 * Checks the list tools of the Television page: the top search box, the genre and language filter
 * popups, and the reload button that appears when loading fails. Most tests start from channels(),
 * which opens the Television tile and waits for its four rows. They then act on the MainActivity
 * that hosts the list and read the row count and names back from the list's current adapter after
 * each step. Tapping goes through assertPlays, which checks the stream path the player receives.
 * The reload test points the server URL at a port with nothing listening before the page opens,
 * then restores it.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.weldanex.magnum.fragment.SortFragment;
import com.weldanex.magnum.util.ApiUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

public class ListToolsTest extends AppTestBase {

    private static AdapterView<?> channels() {
        // Four is the full channel count of this page; the tests compare back to 4 once search or
        // filters are cleared.
        return PagesTest.loadedPage(R.id.main_ll_televsion, R.id.lv_sort_music, 4);
    }

    private static String name(AdapterView<?> list, int position) {
        // Reads the item_name text of the row the adapter builds for that position.
        return text(row(list.getAdapter(), position), R.id.item_name);
    }

    private static void assertPlays(AdapterView<?> list, int position, String path) {
        // Only the path is hard-coded; the server's base URL is prefixed, and the URI is read from
        // the launched player rather than from the tap.
        PagesTest.tap(list, position);
        assertEquals(server.baseUrl() + path, PagesTest.playedUri(waitForStarted(VideoViewPlayingActivity.class)));
    }

    private static void search(MainActivity activity, String text) {
        // The search icon is clicked first and no submit follows the text, so the list must react
        // to the text change alone.
        activity.findViewById(R.id.img_main_top_search).performClick();
        ((EditText) activity.findViewById(R.id.ed_top_search)).setText(text);
    }

    /** Back to the home tiles and the Television tile again; the list of the page it opens. */
    private static AdapterView<?> backAndChannelsAgain(MainActivity activity) {
        activity.onBackPressed();
        SortFragment again = HomeTest.openTile(activity, R.id.main_ll_televsion);
        // The list is looked up again from the reopened page's current fragment rather than
        // reused, since the test checks what the new page shows.
        return (AdapterView<?>) again.getCurrentFragment().getView().findViewById(R.id.lv_sort_music);
    }

    /** Opens the popup of a filter and picks a row. */
    private static void pick(View sortBar, int filterId, int position) {
        sortBar.findViewById(filterId).performClick();
        // Robolectric keeps the most recently shown popup window, so this must follow the filter
        // click directly; its content view is the ListView of choices.
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick takes the row view, its position and an id; the position is passed as
        // the id as well.
        popup.performItemClick(row(popup.getAdapter(), position), position, position);
    }

    @Test
    public void searchFiltersByNameUntilLeft() {
        AdapterView<?> list = channels();
        MainActivity activity = (MainActivity) list.getContext();
        // "in" matches two of the four names, "Info France" and "Sinema TR", kept in list order.
        search(activity, "in");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Info France", name(list, 0));
        assertEquals("Sinema TR", name(list, 1));
        // Row 1 of the filtered list plays channel 4, the same stream row 3 plays once the search
        // is left, so taps follow the filtered rows rather than the original positions.
        assertPlays(list, 1, "/stream/channel/4.m3u8");
        // Leaving search must restore all four rows and show the top bar rl_top_one again.
        activity.findViewById(R.id.img_main_top_exitsearch).performClick();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_top_one).getVisibility());
        assertPlays(list, 3, "/stream/channel/4.m3u8");

        search(activity, "in");
        // Search text left in place when going back must not carry over: the reopened page shows
        // all four channels.
        AdapterView<?> whole = backAndChannelsAgain(activity);
        assertEquals(4, whole.getAdapter().getCount());
        assertPlays(whole, 3, "/stream/channel/4.m3u8");
    }

    @Test
    public void genreAndLanguageFiltersAndAllClears() {
        AdapterView<?> list = channels();
        SortFragment sort = HomeTest.sortFragment((MainActivity) list.getContext());
        View sortBar = sort.getView();
        // Row 1 of the genre popup is "News", which leaves two channels; row 1 of the language
        // popup then leaves one, so the two filters combine.
        pick(sortBar, R.id.main_sort_genre, 1);
        assertEquals("News", text(sortBar, R.id.tv_genre));
        assertEquals(2, list.getAdapter().getCount());
        pick(sortBar, R.id.main_sort_language, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("World News", name(list, 0));
        // Row 0 of each popup is "All"; choosing it in both brings back the four rows.
        pick(sortBar, R.id.main_sort_genre, 0);
        pick(sortBar, R.id.main_sort_language, 0);
        assertEquals("All", text(sortBar, R.id.tv_genre));
        assertEquals(4, list.getAdapter().getCount());
        pick(sortBar, R.id.main_sort_genre, 1);
        pick(sortBar, R.id.main_sort_language, 1);
        assertEquals(1, list.getAdapter().getCount());
        // With both filters set again, switching to the music page must still show its two
        // entries, so the channel filters do not reach that page.
        sortBar.findViewById(R.id.main_sort_ic_music).performClick();
        settle();
        // The music page becomes the current fragment only after settle(), so its list is fetched
        // from getCurrentFragment() at this point.
        AdapterView<?> music = (AdapterView<?>) sort.getCurrentFragment().getView().findViewById(R.id.lv_sort_music);
        assertEquals(2, music.getAdapter().getCount());
        assertPlays(music, 1, "/stream/music/32.m3u8");
    }

    @Test
    public void aTileOpensItsPageWithoutTheFiltersOfTheLastOne() {
        AdapterView<?> list = channels();
        MainActivity activity = (MainActivity) list.getContext();
        // The genre pick narrows the first page to two rows before it is left.
        pick(HomeTest.sortFragment(activity).getView(), R.id.main_sort_genre, 1);
        assertEquals(2, list.getAdapter().getCount());
        AdapterView<?> whole = backAndChannelsAgain(activity);
        search(activity, "sp");
        // The search on the reopened page is expected to find Sports One alone among that page's
        // own entries, not within the News subset picked before.
        assertEquals(1, whole.getAdapter().getCount());
        assertEquals("Sports One", name(whole, 0));
    }

    @Test
    public void failedLoadShowsReloadWhichLoadsOnceServerAnswers() throws Exception {
        // A ServerSocket on port 0 gets a free port and frees it when the try block closes, so
        // requests to that address find nothing listening and fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrls.setIpServer("http://127.0.0.1:" + closed.getLocalPort());
        }
        SortFragment sort = HomeTest.openTile(HomeTest.openMain(), R.id.main_ll_televsion);
        View page = sort.getCurrentFragment().getView();
        // The reload button only shows once the failed load has been reported, so its visibility
        // is polled.
        waitUntil(() -> page.findViewById(R.id.btn_reload).getVisibility() == View.VISIBLE);
        // The working server is restored before the click, so the retry reaches it.
        ApiUrls.setIpServer(server.baseUrl());
        page.findViewById(R.id.btn_reload).performClick();
        AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.lv_sort_music);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        // Once the four rows are in, the reload button must be hidden again.
        assertEquals(View.GONE, page.findViewById(R.id.btn_reload).getVisibility());
    }
}

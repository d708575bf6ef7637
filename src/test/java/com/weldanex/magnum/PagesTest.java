/*
 * Opens each home tile's page and checks that its rows load and that a tap starts
 * VideoViewPlayingActivity with the right stream URL. The static helpers are shared: loadedPage,
 * tap and playedUri are also used by the list and settings tests. loadedPage opens a tile and
 * waits for a given row count, tap clicks a row as a user would, and playedUri launches the player
 * with an intent and reads the URI its VideoView received. The VOD and series tests go through the
 * detail dialog that openDetail waits for, the series test also through the dialog's season and
 * episode lists.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quarilio.dialog.UserSettingsDialog;
import com.quarilio.dialog.VodDetailDialog;
import com.quarilio.resource.ResourceIds;
import com.weldanex.magnum.fragment.SortFragment;
import com.weldanex.magnum.network.DataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PagesTest extends AppTestBase {

    /** The list or grid of the page a home tile opens, once loaded. */
    static AdapterView<?> loadedPage(int tileId, int listId, int count) {
        SortFragment sort = HomeTest.openTile(HomeTest.openMain(), tileId);
        AdapterView<?> list = (AdapterView<?>) sort.getCurrentFragment().getView().findViewById(listId);
        // The adapter can still be null right after the page opens, so the wait checks for it
        // before comparing the count; the count must match exactly.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static void tap(AdapterView<?> list, int position) {
        // The position is passed as the item id too.
        list.performItemClick(row(list.getAdapter(), position), position, position);
    }

    static String playedUri(Intent intent) {
        VideoViewPlayingActivity player = launch(VideoViewPlayingActivity.class, intent);
        // The URI comes from the shadow of the player's VideoView, so it is what the player
        // actually handed on, not just what the intent carried.
        return shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoURIString();
    }

    static VodDetailDialog openDetail(AdapterView<?> grid, int position) {
        tap(grid, position);
        // The latest dialog could still be an earlier one, so both its type and that it is showing
        // are checked.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VodDetailDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (VodDetailDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void channelsLoadNumberedAndTapPlaysTheLink() {
        AdapterView<?> list = loadedPage(R.id.main_ll_televsion, R.id.lv_sort_music, 4);
        View second = row(list.getAdapter(), 1);
        // Rows are numbered from one in four zero-padded digits: position 1 shows "0002".
        assertEquals("0002", text(second, R.id.item_num));
        assertEquals("Sports One", text(second, R.id.item_name));
        tap(list, 1);
        Intent play = waitForStarted(VideoViewPlayingActivity.class);
        assertEquals(server.baseUrl() + "/stream/channel/2.m3u8", play.getDataString());
        // The player must play exactly the intent's data string.
        assertEquals(play.getDataString(), playedUri(play));
    }

    @Test
    public void vodTapShowsDetailAndPlaysItsVideo() {
        AdapterView<?> grid = loadedPage(R.id.main_ll_vod, R.id.gv_sort_vod, 3);
        assertEquals("Le Jardin", text(row(grid.getAdapter(), 1), R.id.item_grid_name));
        VodDetailDialog dialog = openDetail(grid, 1);
        assertEquals("Le Jardin", dialog.tvTitle.getText().toString());
        assertEquals("Le Jardin", dialog.tvName.getText().toString());
        // The detail dialog fills title, name, description, category and language from the tapped
        // entry, here row 1 of the grid.
        assertEquals("A family keeps its garden through the seasons.", dialog.tvDetail.getText().toString());
        assertEquals("Drama", dialog.tvCategory.getText().toString());
        assertEquals("French", dialog.tvLanguage.getText().toString());
        dialog.findViewById(ResourceIds.ViewIds.btn_play).performClick();
        Intent play = waitForStarted(VideoViewPlayingActivity.class);
        assertEquals(server.baseUrl() + "/stream/vod/12.m3u8", play.getDataString());
    }

    @Test
    public void seriesEpisodeOfSecondSeasonPlaysWithItsSeason() {
        AdapterView<?> grid = loadedPage(R.id.main_ll_tvseries, R.id.gv_sort_vod, 3);
        VodDetailDialog dialog = openDetail(grid, 0);
        assertEquals("Harbour Town", dialog.tvName.getText().toString());
        ListView seasons = dialog.getSeasonsList();
        // The season list fills after the dialog opens, so it is polled until it holds two
        // seasons.
        waitUntil(() -> seasons.getAdapter() != null && seasons.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, seasons.getVisibility());
        // Row 1 of the season list must be the very object stored under key "2" in
        // DataManager.episodesBySeason, checked with assertSame.
        assertSame(DataManager.episodesBySeason.get("2"), seasons.getItemAtPosition(1));
        assertEquals("Season 2", text(row(seasons.getAdapter(), 1), R.id.season_tv));
        tap(seasons, 1);
        ListView episodes = dialog.getEpisodeList();
        // Episode rows read as the number, a dot and the title.
        assertEquals("2.Departure", text(row(episodes.getAdapter(), 1), R.id.season_tv));
        tap(episodes, 1);
        dialog.findViewById(ResourceIds.ViewIds.btn_play).performClick();
        Intent play = waitForStarted(VideoViewPlayingActivity.class);
        assertEquals(server.baseUrl() + "/stream/episode/214.m3u8", play.getDataString());
        // The play intent carries the chosen season, 2, as the play_season extra alongside the
        // episode's stream.
        assertEquals(2, play.getIntExtra("play_season", 0));
    }

    @Test
    public void seriesWithoutEpisodesPlaysNoEpisodeOfTheSeriesBefore() {
        AdapterView<?> grid = loadedPage(R.id.main_ll_tvseries, R.id.gv_sort_vod, 3);
        VodDetailDialog dialog = openDetail(grid, 0);
        // The first series' episodes have loaded before its dialog is cancelled.
        waitUntil(() -> dialog.getEpisodeList().getAdapter() != null);
        dialog.cancel();
        assertEquals("Night Shift", openDetail(grid, 2).tvName.getText().toString());
        settle();
        dialog.findViewById(ResourceIds.ViewIds.btn_play).performClick();
        settle();
        // After the series in row 2 is opened, the play click starts nothing, so no episode of the
        // first series is played.
        assertNull(nextStarted());
    }

    @Test
    public void aListInfoResultShowsTheInfoDialog() {
        // The value 1003 is handed straight to onRequestDone, with no request made, and must bring
        // up a showing UserSettingsDialog.
        HomeTest.openTile(HomeTest.openMain(), R.id.main_ll_televsion).getCurrentFragment().onRequestDone(1003);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserSettingsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void musicTapPlaysTheEntrysLink() {
        tap(loadedPage(R.id.main_ll_music, R.id.lv_sort_music, 2), 1);
        assertEquals(server.baseUrl() + "/stream/music/32.m3u8",
                playedUri(waitForStarted(VideoViewPlayingActivity.class)));
    }

    @Test
    public void radioTapPlaysTheEntrysLink() {
        tap(loadedPage(R.id.main_ll_radio, R.id.lv_sort_music, 2), 0);
        assertEquals(server.baseUrl() + "/stream/radio/41.m3u8",
                playedUri(waitForStarted(VideoViewPlayingActivity.class)));
    }

    @Test
    public void playerPlaysAGivenUri() {
        Intent intent = new Intent().setData(Uri.parse("http://127.0.0.1:1/stream/given.m3u8"));
        // The URI is compared exactly as given; the player is only expected to pass it on
        // unchanged.
        assertEquals("http://127.0.0.1:1/stream/given.m3u8", playedUri(intent));
    }
}

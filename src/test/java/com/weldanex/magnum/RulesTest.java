/*
 * Exercises DataManager parsing, PlaybackHelper filtering and labels, ChannelAdapter row reuse and
 * ApiUrls building, mostly without the UI. answer() starts a local HttpServer that gives one fixed
 * status and body on every path and sends a DataManager request of a given type to it. It waits
 * until the callback reports and turns the outcome into a string such as "done 0" or "failed 7
 * ...". The tests then read the static lists and maps on DataManager that the parse filled or
 * kept.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weldanex.magnum.adapter.ChannelAdapter;
import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.model.Favourite;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.PlaybackHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The parsers, filters and URLs that the jobs rest on. */
public class RulesTest extends AppTestBase {

    /** Requests a body of the given status from a local server; returns the callback's outcome. */
    private static String answer(int type, int extra, int status, String body) throws Exception {
        // Port 0 picks a free port on the loopback address, so each call gets its own server.
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body gives length 0, which HttpServer takes as a chunked reply of any
            // length; closing the exchange ends it with no bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixed.start();
        // A one-element array lets the anonymous callback store its result, since captured locals
        // must be effectively final.
        String[] outcome = new String[1];
        DataManager.getInstance().request("http://127.0.0.1:" + fixed.getAddress().getPort() + "/x", type, extra,
                new RequestCallback() {
                    public String onRequestDone(int done) {
                        outcome[0] = "done " + done;
                        return null;
                    }

                    public String onRequestFailed(int failed, String message) {
                        outcome[0] = "failed " + failed + " " + message;
                        return null;
                    }
                }, 0);
        waitUntil(() -> outcome[0] != null);
        // Stops at once with no grace period; the outcome is already stored.
        fixed.stop(0);
        return outcome[0];
    }

    /**
     * One complete channel entry, used ahead of a broken one.
     */
    private static final String CHANNEL = "{\"id\":\"1\",\"language\":\"en\",\"category\":\"News\","
            + "\"logo\":\"l\",\"name\":\"One\",\"link\":\"s1\"}";

    @Test
    public void parsersKeepWhatWasReadBeforeABrokenEntry() throws Exception {
        // The second entry has only an id, yet the request still reports done and keeps the first
        // channel; categories are "All" then "News".
        assertEquals("done 0", answer(0, -1, 200, "[" + CHANNEL + ",{\"id\":\"2\"}]"));
        assertEquals(1, DataManager.channels.size());
        assertEquals("s1", DataManager.channels.get(0).getUrl());
        assertEquals(Arrays.asList("All", "News"), DataManager.channelCategories);

        List<MediaItem> before = DataManager.channels;
        assertEquals("done 0", answer(0, -1, 200, "null"));
        // A "null" body leaves the very same list object in place, checked by identity, while the
        // categories drop back to "All" alone.
        assertTrue(before == DataManager.channels);
        assertEquals(Arrays.asList("All"), DataManager.channelCategories);

        // An empty body still reports done and leaves the vod list empty.
        assertEquals("done 1", answer(1, -1, 200, ""));
        assertTrue(DataManager.vods.isEmpty());
    }

    @Test
    public void favouritesAreStoredUnderTheirTypeAndNullKeepsThem() throws Exception {
        // The favourite ids are int keys: "7" is stored under 7 and "x" under 0, giving two
        // entries for type 3.
        answer(11, 3, 200, "[{\"id\":\"7\"},{\"id\":\"x\"}]");
        assertEquals(2, DataManager.favourites.get(3).size());
        assertTrue(DataManager.favourites.get(3).containsKey(7));
        assertTrue(DataManager.favourites.get(3).containsKey(0));
        // A "null" reply keeps the two favourites already held.
        answer(11, 3, 200, "null");
        assertEquals(2, DataManager.favourites.get(3).size());
    }

    @Test
    public void subscriptionsSetTheUserCodeAndAFailureReportsTheStatus() throws Exception {
        // The body is the fixture server's own login reply for USER_CODE.
        assertEquals("done 7", answer(7, -1, 200, get("/login.php?usercode=" + USER_CODE)));
        assertEquals(USER_CODE, ApiUrls.getUsername());
        assertEquals("2027-01-01", DataManager.subscriptions.get(0).getExpireDate());
        // Unparsable JSON gives an empty result instead of throwing.
        assertTrue(DataManager.getInstance().parseSubscriptions("{broken").isEmpty());
        // A failure reports the body and status as "strMsg = refused   errorNo = 403", with three
        // spaces before errorNo.
        assertEquals("failed 7 strMsg = refused   errorNo = 403", answer(7, -1, 403, "refused"));
    }

    private static MediaItem item(String name, String category, String language) {
        MediaItem item = new MediaItem();
        item.setName(name);
        item.setCategory(category);
        item.setLanguage(language);
        return item;
    }

    @Test
    public void filterMatchesNameCategoryAndLanguageTogether() {
        List<MediaItem> items = new ArrayList<>(Arrays.asList(item("World News", "News", "en"),
                item("Le Monde", "News", "fr"), item("Goal", "Sports", "en"), item("", "News", "en")));
        // "o" with category "News" keeps World News and Le Monde: Goal fails the category and the
        // empty name lacks "o"; an empty language does not restrict.
        PlaybackHelper.filterChannels(items, "o", "News", "", RuntimeEnvironment.getApplication());
        assertEquals(2, DataManager.searchResults.size());
        PlaybackHelper.filterChannels(items, "", "", "en", RuntimeEnvironment.getApplication());
        // Language "en" keeps list order, so World News comes before Goal.
        assertEquals(Arrays.asList("World News", "Goal"), Arrays.asList(
                DataManager.searchResults.get(0).getName(), DataManager.searchResults.get(1).getName()));
        // The filter also leaves vodCategories as "All" followed by each category once, in
        // first-seen order.
        assertEquals(Arrays.asList("All", "News", "Sports"), DataManager.vodCategories);
    }

    @Test
    public void aRecycledChannelRowTakesTheLookOfItsOwnEntry() {
        MediaItem favourite = item("Two", "News", "en");
        favourite.setId("2");
        Map<Integer, Favourite> held = new HashMap<>();
        held.put(2, new Favourite());
        DataManager.favourites.put(0, held);
        ChannelAdapter adapter = new ChannelAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(item("One", "News", "en"), favourite), 0);
        // The row built for position 0 is passed back as the recycled view for position 1, whose
        // entry is a favourite of type 0, so it must get the favourite background.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(R.drawable.selector_channel_list_fav_bg, shadowOf(row.getBackground()).getCreatedFromResId());
    }

    @Test
    public void labelStepsWrapAroundBothEnds() {
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        // The music categories end with an empty entry.
        DataManager.musicCategories.addAll(Arrays.asList("All", "Pop", ""));
        PlaybackHelper.updateLabel(label, 3, 0, "All");
        // From "All" with 0 the label reads "NONE"; from "" with 1 it comes back to "All", and
        // from "All" with 1 it moves on to "Pop".
        assertEquals("NONE", label.getText().toString());
        PlaybackHelper.updateLabel(label, 3, 1, "");
        assertEquals("All", label.getText().toString());
        PlaybackHelper.updateLabel(label, 3, 1, "All");
        assertEquals("Pop", label.getText().toString());
    }

    @Test
    public void urlsGoToTheSavedServerWithTheUserAndBox() {
        ApiUrls.setUsername(USER_CODE);
        ApiUrls.setMainMacEnabled(false);
        // A null host means the saved server; with the main MAC turned off the URL carries the
        // user code and pid=1 and no mainmac.
        String channels = ApiUrls.checkUrl(RuntimeEnvironment.getApplication(), null);
        assertTrue(channels.startsWith(server.baseUrl() + "/ch.php?usercode=" + USER_CODE + "&pid=1"));
        assertFalse(channels.contains("mainmac"));
        ApiUrls.setMainMacEnabled(true);
        ApiUrls.setMainMac(BOX_MAC);
        // A given host replaces the saved server in the URL.
        assertTrue(ApiUrls.favDelUrl(RuntimeEnvironment.getApplication(), "10.0.0.1:81", 4, 2)
                .startsWith("http://10.0.0.1:81/fav.php?usercode=" + USER_CODE));
        assertTrue(ApiUrls.favAddUrl(RuntimeEnvironment.getApplication(), null, 4, 2)
                .contains("&mainmac=" + BOX_MAC + "&page=add&itemtype=2&itemid=4&"));
        String qr = ApiUrls.loginUrlWithMac(RuntimeEnvironment.getApplication(), null, "1", USER_CODE, BOX_MAC);
        assertTrue(qr.startsWith(server.baseUrl() + "/login.php?usercode=" + USER_CODE + "&mac="));
        assertTrue(qr.contains("&mainmac=" + BOX_MAC) && qr.endsWith("&pid=1"));
        ApiUrls.setIpServer(null);
        // After the server is set to null and reset, no server address is returned.
        ApiUrls.resetServer();
        assertNull(ApiUrls.getIpServer());
    }
}

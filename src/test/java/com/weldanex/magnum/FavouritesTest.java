/*
 * Checks the favourite star from list rows and from the VOD detail dialog, comparing the drawable
 * the app shows with what the server holds. held asks the server directly for the user's
 * favourites of one item type, so each step matches the app's view against the server's own state.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quarilio.dialog.VodDetailDialog;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;

import org.junit.Test;

public class FavouritesTest extends AppTestBase {

    /**
     * Reads which drawable resource the ImageView was set from, so a star compares as the
     * icon_fave or icon_fave_n id.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String held(int type) throws Exception {
        return get("/fav.php?usercode=" + USER_CODE + "&page=list&itemtype=" + type);
    }

    @Test
    public void rowStarAddsThenRemoves() throws Exception {
        AdapterView<?> list = PagesTest.loadedPage(R.id.main_ll_televsion, R.id.lv_sort_music, 4);
        View row = row(list.getAdapter(), 2);
        assertEquals(R.drawable.icon_fave_n, icon((ImageView) row.findViewById(R.id.item_fav)));
        row.findViewById(R.id.item_fav).performClick();
        waitUntil(() -> "Add FAV Success".equals(lastToast()));
        // Adding from row 2 of the Television page stores id 3 under item type 0, which held(0)
        // reads back as a one-entry JSON array.
        assertEquals("[{\"id\":\"3\"}]", held(0));
        // A new row view from the adapter shows the state the adapter now holds for position 2.
        View marked = row(list.getAdapter(), 2);
        assertEquals(R.drawable.icon_fave, icon((ImageView) marked.findViewById(R.id.item_fav)));

        marked.findViewById(R.id.item_fav).performClick();
        waitUntil(() -> "Del FAV Success".equals(lastToast()));
        assertEquals("[]", held(0));
        assertEquals(R.drawable.icon_fave_n, icon((ImageView) row(list.getAdapter(), 2).findViewById(R.id.item_fav)));
    }

    @Test
    public void dialogStarAddsThenRemoves() throws Exception {
        VodDetailDialog dialog = PagesTest.openDetail(
                PagesTest.loadedPage(R.id.main_ll_vod, R.id.gv_sort_vod, 3), 0);
        assertEquals(R.drawable.icon_fave_n, icon(dialog.imgFav));
        dialog.imgFav.performClick();
        // The wait is on the dialog's own star turning to icon_fave; the server is asked
        // afterwards whether id 11 is held under type 1.
        waitUntil(() -> icon(dialog.imgFav) == R.drawable.icon_fave);
        assertEquals("[{\"id\":\"11\"}]", held(1));
        dialog.imgFav.performClick();
        waitUntil(() -> icon(dialog.imgFav) == R.drawable.icon_fave_n);
        assertEquals("[]", held(1));
    }

    @Test
    public void dialogStarAddsTheFirstOfATypeWhoseListHasNotCome() throws Exception {
        AdapterView<?> grid = PagesTest.loadedPage(R.id.main_ll_vod, R.id.gv_sort_vod, 3);
        // settle lets the type-1 favourites answer land first, so removing it next is not undone
        // by a late reply.
        settle();
        // Without the type-1 entry the app acts as if that list never came; adding must still
        // succeed and create the entry, which the last line checks for id 13.
        DataManager.favourites.remove(1);
        VodDetailDialog dialog = PagesTest.openDetail(grid, 2);
        dialog.imgFav.performClick();
        waitUntil(() -> icon(dialog.imgFav) == R.drawable.icon_fave);
        assertEquals("[{\"id\":\"13\"}]", held(1));
        assertTrue(DataManager.favourites.get(1).containsKey(13));
    }

    @Test
    public void refusedChangeSaysSo() throws Exception {
        AdapterView<?> list = PagesTest.loadedPage(R.id.main_ll_radio, R.id.lv_sort_music, 2);
        // Changing the username after the page loads sends the add under another user code. The
        // test expects a failure toast, nothing held for USER_CODE and the star left off.
        ApiUrls.setUsername("5555555555");
        View row = row(list.getAdapter(), 0);
        row.findViewById(R.id.item_fav).performClick();
        waitUntil(() -> "Add FAV Fail".equals(lastToast()));
        assertEquals("[]", held(4));
        assertEquals(R.drawable.icon_fave_n, icon((ImageView) row(list.getAdapter(), 0).findViewById(R.id.item_fav)));
    }
}

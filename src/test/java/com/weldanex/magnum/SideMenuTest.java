/*
 * Walks the sliding side menu of MainActivity. The top menu icon shows it, and choosing VOD or
 * Music switches the SortFragment's current page and hides the menu. Logout asks for confirmation,
 * clears the remembered login and returns to MainLoginActivity. The menu is opened again before
 * each choice because every choice closes it.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.weldanex.magnum.fragment.MusicFragment;
import com.weldanex.magnum.fragment.SortFragment;
import com.weldanex.magnum.fragment.VodFragment;
import com.weldanex.magnum.util.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SideMenuTest extends AppTestBase {

    @Test
    public void menuSwitchesPagesAndLogsOut() {
        MainActivity activity = HomeTest.openMain();
        // settle() runs before the menu is checked as hidden on first open.
        settle();
        View menu = activity.findViewById(R.id.sliding_menu_layout_left);
        assertFalse(menu.isShown());
        activity.findViewById(R.id.img_main_top_menu).performClick();
        assertTrue(menu.isShown());
        assertEquals("Logout", text(menu.findViewById(R.id.sliding_menu_item_logout), R.id.sliding_menu_tv));

        menu.findViewById(R.id.sliding_menu_item_vod).performClick();
        settle();
        SortFragment sort = HomeTest.sortFragment(activity);
        // The page change shows as the class of the current fragment.
        assertEquals(VodFragment.class, sort.getCurrentFragment().getClass());
        assertFalse(menu.isShown());

        activity.findViewById(R.id.img_main_top_menu).performClick();
        menu.findViewById(R.id.sliding_menu_item_music).performClick();
        settle();
        assertEquals(MusicFragment.class, sort.getCurrentFragment().getClass());
        assertFalse(menu.isShown());

        activity.findViewById(R.id.img_main_top_menu).performClick();
        menu.findViewById(R.id.sliding_menu_item_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message is read from the dialog's shadow.
        assertEquals("Log out of this user code?", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(confirm)).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The default is true, so a false result proves the flag was written false rather than
        // left absent.
        assertFalse(Preferences.getBoolean("sp_save_login", true));
        waitForStarted(MainLoginActivity.class);
    }
}

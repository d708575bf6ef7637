/*
 * Opens the Settings page, finds menu rows by their shown title and checks the screens they start.
 * open() goes through every row, taps each one whose set_menu text matches, and asserts that the
 * next started activity is the expected class. UserSettings then lists eleven rows from the
 * account info stored beforehand, and About shows the app name and version.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldanex.magnum.fragment.settingsactivities.About;
import com.weldanex.magnum.fragment.settingsactivities.UserSettings;
import com.weldanex.magnum.util.Preferences;

import org.junit.Test;

public class SettingsTest extends AppTestBase {

    private static Intent open(AdapterView<?> settings, String title, Class<?> screen) {
        for (int i = 0; i < settings.getAdapter().getCount(); i++) {
            if (text(row(settings.getAdapter(), i), R.id.set_menu).equals(title)) {
                PagesTest.tap(settings, i);
            }
        }
        // If no title matched, no activity was started and the test fails here.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void userSettingsShowTheAccountAndAboutTheVersion() throws Exception {
        // The account info is stored before the page opens, using the server's login reply for
        // that code.
        Preferences.putString("sp_account_info", get("/login.php?usercode=2233445566"));
        AdapterView<?> settings = PagesTest.loadedPage(R.id.main_ll_settings, R.id.settings_list, 5);

        // The screen is launched with the very intent the menu tap produced.
        UserSettings account = launch(UserSettings.class, open(settings, "User settings", UserSettings.class));
        ListView rows = (ListView) account.findViewById(R.id.user_settings_list);
        assertEquals(11, rows.getAdapter().getCount());
        View code = row(rows.getAdapter(), 0);
        assertEquals("User code", text(code, R.id.user_set_item1));
        assertEquals("2233445566", text(code, R.id.user_set_item2));
        // Row 6 shows "Sports" and row 9 the expiry date "2027-01-01".
        assertEquals("Sports", text(row(rows.getAdapter(), 6), R.id.user_set_item2));
        assertEquals("2027-01-01", text(row(rows.getAdapter(), 9), R.id.user_set_item2));

        About about = launch(About.class, open(settings, "About", About.class));
        assertEquals("Magnum TV", text(about.getWindow().getDecorView(), R.id.about_name));
        assertEquals("Version 1.0.14", text(about.getWindow().getDecorView(), R.id.about_version));
    }
}

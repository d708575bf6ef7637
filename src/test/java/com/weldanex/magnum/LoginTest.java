/*
 * Covers the user-code login screen: typeCode launches LoginActivity, fills the code field and the
 * remember checkbox, and presses the login button. A known code must reach MainActivity with the
 * server, first subscription and remembered code stored. A five-digit code is refused with a toast
 * before any request is sent, and an unknown code keeps the screen open with a "Failed" toast.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Preferences;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    private LoginActivity typeCode(String code, boolean remember) {
        LoginActivity activity = launch(LoginActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.login_username_et)).setText(code);
        ((CheckBox) activity.findViewById(R.id.saveLogincheckBox)).setChecked(remember);
        activity.findViewById(R.id.login_btn_login).performClick();
        return activity;
    }

    @Test
    public void knownCodeReachesMainAndIsRemembered() {
        typeCode(USER_CODE, true);
        waitForStarted(MainActivity.class);
        assertEquals(server.baseUrl(), ApiUrls.getIpServer());
        // The first subscription parsed from the login reply carries the package name "Gold".
        assertEquals("Gold", DataManager.subscriptions.get(0).getPackageName());
        // Remember was checked, so both the flag and the code are expected in Preferences.
        assertTrue(Preferences.getBoolean("sp_save_login", false));
        assertEquals(USER_CODE, Preferences.getString("sp_username", null));
    }

    @Test
    public void shortCodeIsRefusedWithoutRequest() {
        typeCode("12345", false);
        settle();
        assertEquals("Please enter a user code of more than 5 digits", lastToast());
        // An empty provider list stands as the sign that no request went out.
        assertTrue(DataManager.providers.isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void unknownCodeFails() {
        LoginActivity activity = typeCode("9999999999", false);
        // Unlike the refusal toast, which is read after settle(), this toast is polled because it
        // only comes once the server has replied.
        waitUntil(() -> "Failed".equals(lastToast()));
        assertNull(nextStarted());
        assertTrue(!activity.isFinishing());
    }
}

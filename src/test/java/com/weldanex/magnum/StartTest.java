/*
 * Checks the launcher MainLoginActivity. With no saved login it stays open with its two login
 * buttons, and the user-code button starts LoginActivity. With a remembered login it starts
 * MainActivity and finishes itself.
 */
package com.weldanex.magnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsLoginChoice() {
        MainLoginActivity activity = launch(MainLoginActivity.class, new Intent());
        assertEquals("User code login", text(activity.getWindow().getDecorView(), R.id.uc_login_btn));
        assertEquals("Scan QR code", text(activity.getWindow().getDecorView(), R.id.buttonScan));
        assertTrue(!activity.isFinishing());
        // Launching alone must start nothing.
        assertNull(nextStarted());
        activity.findViewById(R.id.uc_login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rememberedLoginGoesOnToMain() {
        // The login is remembered before launch, so the check happens as the screen starts.
        rememberLogin();
        MainLoginActivity activity = launch(MainLoginActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

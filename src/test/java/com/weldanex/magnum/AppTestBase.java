package com.weldanex.magnum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;
import android.widget.Toast;

import com.weldanex.magnum.fragment.SortFragment;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Preferences;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;

/**
 * Runs the app under Robolectric against the catalogue server stand-in on 127.0.0.1, with the
 * app's server setting pointed at it and the app's shared state as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String USER_CODE = "1234567890";
    static final String BOX_MAC = "AABBCCDDEEFF";

    static CatalogueServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // One server serves every test in the class. Port 0 lets it take a free port, and baseUrl
        // gives the actual one.
        server = CatalogueServer.start(0, "stubs/server/catalogue.txt");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcess() {
        // All static state is reset before each test, so no test sees preferences, cached lists,
        // open activities or search and sort values left by another.
        Preferences.clearAll();
        DataManager.reset();
        BaseActivity.activities.clear();
        MainActivity.searchText = "";
        MainActivity.sortKey = "";
        MainActivity.sortOrder = "";
        SortFragment.currentSortType = 0;
        // The server setting is set last, after the other shared state has been cleared.
        ApiUrls.setIpServer(server.baseUrl());
    }

    /** A login remembered by an earlier run. */
    static void rememberLogin() {
        // Uses the same keys the app reads at start, so the app treats the login as remembered.
        Preferences.putString("sp_username", USER_CODE);
        Preferences.putString("sp_password", "90");
        Preferences.putBoolean("sp_save_login", true);
    }

    static void waitUntil(BooleanSupplier condition) {
        // At most 500 steps of 10 ms looper time plus a 10 ms sleep, which is about 5 s of sleep.
        // A last idle then runs any posted work before the check.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the requests on their way come back. */
    static void settle() {
        // 30 steps give about 300 ms of sleep, for requests already sent.
        for (int i = 0; i < 30; i++) {
            step();
        }
    }

    /** Runs the main looper 10 ms on and gives the request threads 10 ms. */
    private static void step() {
        // Both halves are needed. Idling runs what the main thread has posted, and sleeping lets
        // the request threads reach the server and post their answers back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent waitForStarted(Class<? extends Activity> activity) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Takes every started intent off the queue and keeps the last one that matches.
            // Non-matching intents are dropped.
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The text of the app's toast (ToastHelper's view) shown last. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // The app's toast has a custom view holding tv_toast. A toast without a view falls back to
        // its plain text.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.tv_toast)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view of an adapter, as the list shows it. */
    static View row(Adapter adapter, int position) {
        // With no recycled view and no parent, every call builds a new row, so it shows the
        // adapter's current state.
        return adapter.getView(position, null, null);
    }

    /** What the server answers to a GET, as the app's user. */
    static String get(String pathAndQuery) throws IOException {
        // Reads the server directly, without going through the app, so the result shows what was
        // actually stored.
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

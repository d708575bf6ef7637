/*
 * One Robolectric test run with native graphics, so that drawing the decor view into a bitmap
 * gives real pixels. The order matters: the server starts, ApiUrls gets its base URL before any
 * activity exists, and only then is the launcher activity built through setup, which takes it to
 * the resumed state.
 */
package com.weldanex.magnum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldanex.magnum.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import catalogue.CatalogueServer;

/**
 * The README's start: the catalogue server stand-in on 127.0.0.1, the app's server setting
 * pointed at it, the manifest's launcher activity started; prints the first screen's texts and
 * saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        CatalogueServer server = CatalogueServer.start(0, "stubs/server/catalogue.txt");
        System.out.println("Catalogue server stand-in at " + server.baseUrl());
        ApiUrls.setIpServer(server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component names the activity class, which is loaded by name and
        // checked to be an Activity before Robolectric builds it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        printTexts(decor);
        // The bitmap is sized from the decor view's current width and height, which the layout
        // after setup has set.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so no text inside an
        // INVISIBLE or GONE parent is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The walk is depth first in child order, so texts print in the order the layout nests
        // them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

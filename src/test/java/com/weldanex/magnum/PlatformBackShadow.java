package com.weldanex.magnum;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's activity shadow only finishes on back; this one runs the platform's
 * Activity.onBackPressed while the fragment back stack has an entry to pop, and finishes
 * as Robolectric's shadow does once it is empty.
 */
@Implements(Activity.class)
public class PlatformBackShadow extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected void onBackPressed() {
        if (activity.getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            return;
        }
        reflector(PlatformActivity.class, activity).onBackPressed();
    }

    @ForType(Activity.class)
    interface PlatformActivity {
        @Direct
        void onBackPressed();
    }
}

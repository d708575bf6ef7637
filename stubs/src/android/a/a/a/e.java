package android.a.a.a;

import android.app.Activity;

/**
 * Stand-in for the fragment-holding activity of the fragment library the app was built with
 * (shrunk names), over the platform's Activity and its FragmentManager.
 */
public class e extends Activity {

    /** This activity's fragment manager. */
    public g e() {
        return new g(getFragmentManager());
    }
}

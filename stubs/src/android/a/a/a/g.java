package android.a.a.a;

import android.app.FragmentManager;

/**
 * Stand-in for the fragment manager of the fragment library the app was built with (shrunk
 * names), over the platform's FragmentManager.
 */
public class g {
    final FragmentManager manager;

    g(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public l a() {
        return new l(manager.beginTransaction());
    }

    /** Finds a fragment by its tag. */
    public d a(String tag) {
        return (d) manager.findFragmentByTag(tag);
    }
}

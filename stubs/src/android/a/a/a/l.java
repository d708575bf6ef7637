package android.a.a.a;

import android.app.FragmentTransaction;

/**
 * Stand-in for the fragment transaction of the fragment library the app was built with (shrunk
 * names), over the platform's FragmentTransaction.
 */
public class l {
    private final FragmentTransaction transaction;

    l(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds a fragment to a container. */
    public l a(int containerId, d fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Removes a fragment. */
    public l a(d fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Replaces a container's fragments with one, under a tag. */
    public l b(int containerId, d fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /** Adds the transaction to the back stack. */
    public l a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}

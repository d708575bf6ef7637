package android.a.a.a;

/**
 * Stand-in for the fragment pager adapter of the fragment library the app was built with (shrunk
 * names): it gives the pages' fragments and shows one page at a time in a container.
 */
public abstract class j {
    private final g fragmentManager;

    public j(g fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of a page. */
    public abstract d a(int position);

    /** The number of pages. */
    public abstract int b();

    /** Shows the fragment of a page in the container, in place of the one shown before. */
    public void showPage(int containerId, int position) {
        fragmentManager.a().b(containerId, a(position), "page" + position).a();
    }
}

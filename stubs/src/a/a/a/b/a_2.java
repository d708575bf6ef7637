package a.a.a.b;

/**
 * Stand-in for the HTTP client's callback (shrunk names): a(T) on success, a(Throwable, int,
 * String) on failure. Both do nothing here; callers override them.
 */
public class a_2<T> {

    public void a(T result) {
    }

    public void a(Throwable error, int errorNo, String strMsg) {
    }
}

package a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HTTP client the app was built with (shrunk names): a GET through
 * HttpURLConnection off the main thread, with the headers set on the client, answering on the
 * main thread.
 */
public class a_2 {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Adds a header to every request. */
    public void a(String name, String value) {
        headers.put(name, value);
    }

    /** GET: the body goes to callback.a(body); an error or a non-2xx status to the failure call. */
    public void a(final String url, final a.a.a.b.a_2<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    status = connection.getResponseCode();
                    boolean ok = status >= 200 && status < 300;
                    InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                    final String body = in == null ? "" : read(in);
                    connection.disconnect();
                    if (ok) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.a(body);
                            }
                        });
                    } else {
                        fail(callback, new IOException("HTTP " + status), status, body);
                    }
                } catch (final IOException | RuntimeException e) {
                    fail(callback, e, status, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void fail(final a.a.a.b.a_2<String> callback, final Throwable error, final int status,
                      final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(error, status, message);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}

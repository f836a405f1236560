package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Firebase Realtime Database's DatabaseReference: one node, read through the
 * database's REST form (GET &lt;database url&gt;/&lt;path&gt;.json) on a background thread. The result is
 * delivered on the main looper: onDataChange with the node's JSON, or onCancelled for an I/O error
 * or a reply other than 2xx.
 */
public class DatabaseReference {
    private static final int TIMEOUT_MS = 15000;
    private final String url;

    DatabaseReference(String databaseUrl, String path) {
        String base = databaseUrl.replaceAll("/+$", "");
        String node = path.replaceAll("^/+|/+$", "");
        this.url = base + "/" + node + ".json";
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            try {
                final String body = get();
                main.post(() -> listener.onDataChange(new DataSnapshot(body)));
            } catch (IOException | RuntimeException e) {
                final String message = e.getMessage() != null ? e.getMessage() : e.toString();
                main.post(() -> listener.onCancelled(new DatabaseError(message)));
            }
        }, "firebase-database-read");
        thread.setDaemon(true);
        thread.start();
    }

    private String get() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("GET " + url + " failed: HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}

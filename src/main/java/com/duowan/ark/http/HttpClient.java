/*
 * Runs GET and POST requests on a pool of four daemon threads and hands each outcome to an
 * HttpHandler on the main thread. request() submits execute() and returns an HttpTask at once.
 * execute() opens the connection, swaps in a per-host socket factory taken from the map that
 * setMsCAMap fills, writes any body, then reads the status and whole body into memory. deliver()
 * posts the result to the main looper and drops it there if the task was cancelled. init and
 * setMsCAMap only affect requests that start after they return.
 */
package com.duowan.ark.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Plain HTTP requests on a small thread pool, answers delivered on the main thread. A status of
 * 2xx is a success; anything else, or an I/O error (status -1), a failure. HTTPS hosts given a
 * certificate with {@link #setMsCAMap} trust that certificate only.
 */
public final class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * Both values are in milliseconds: 15 s to connect, and 30 s of waiting on any single read.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    /** Told the outcome of one request, on the main thread. */
    public interface HttpHandler {
        void onSuccess(int code, Map<String, List<String>> headerFields, byte[] data);

        void onFailure(int code, Map<String, List<String>> headerFields, byte[] errorData, Exception e);
    }

    /**
     * Bound to the main looper, so the runnables that deliver posts run on the UI thread,
     * whichever pool thread posts them.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most four requests run at once and the rest wait in the executor's queue. The threads are
     * daemons, so they never keep the process alive, and they are numbered HttpClient-1,
     * HttpClient-2 and so on.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpClient-" + mCount.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Volatile because init writes it on the caller's thread and pool threads read it in execute.
     */
    private static volatile String sUserAgent = null;
    private static boolean sQuiet = true;
    /**
     * Maps a host name to a socket factory that trusts only that host's certificate. It is read
     * and written only under the class lock, through setMsCAMap and pinnedSocket.
     */
    private static final Map<String, SSLSocketFactory> sHostSockets = new HashMap<String, SSLSocketFactory>();

    private HttpClient() {
    }

    /** Requests then name the app (package/version) as their User-Agent. */
    public static void init(Context context) {
        sUserAgent = context.getPackageName() + "/" + AppInfo.getLocalName(context);
    }

    /** quiet false logs every request and its status. */
    public static void init(Context context, boolean quiet) {
        init(context);
        sQuiet = quiet;
    }

    /** Per host, the DER or PEM certificate its HTTPS connections are checked against. */
    public static synchronized void setMsCAMap(Map<String, byte[]> caMap) {
        // Clearing first makes each call replace the whole set, so a host missing from the new map
        // is no longer pinned. A certificate that fails to parse is logged and its host is left
        // out, so that host's connections keep the platform's default trust.
        sHostSockets.clear();
        for (Map.Entry<String, byte[]> entry : caMap.entrySet()) {
            try {
                sHostSockets.put(entry.getKey(), socketFactory(entry.getValue()));
            } catch (Exception e) {
                Logger.error(TAG, "bad certificate for %s: %s", entry.getKey(), e);
            }
        }
    }

    public static HttpTask get(String url, HttpHandler handler) {
        return request("GET", url, null, null, handler);
    }

    public static HttpTask post(String url, byte[] body, String contentType, HttpHandler handler) {
        return request("POST", url, body, contentType, handler);
    }

    private static HttpTask request(final String method, final String url, final byte[] body,
                                    final String contentType, final HttpHandler handler) {
        // The caller gets the task after its future is set, but the connection is only set once
        // execute opens it. An early cancel therefore interrupts the future, and the flag it sets
        // makes deliver drop the answer.
        final HttpTask task = new HttpTask();
        task.setFuture(sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                execute(task, method, url, body, contentType, handler);
            }
        }));
        return task;
    }

    private static void execute(final HttpTask task, String method, String url, byte[] body, String contentType,
                                final HttpHandler handler) {
        HttpURLConnection connection = null;
        // If the failure comes before a status line is read, as with a malformed URL or a refused
        // connection, onFailure receives code -1 and empty headers.
        int code = -1;
        Map<String, List<String>> headers = Collections.emptyMap();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            task.setConnection(connection);
            // The lookup key is exactly the URL's host. The factory is applied only to HTTPS
            // connections, so a plain http URL to a pinned host goes out unpinned.
            SSLSocketFactory pinned = pinnedSocket(connection.getURL().getHost());
            if (pinned != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(pinned);
            }
            connection.setRequestMethod(method);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            if (sUserAgent != null) {
                connection.setRequestProperty("User-Agent", sUserAgent);
            }
            if (body != null) {
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                // Fixed-length streaming sends Content-Length equal to body.length without
                // buffering. The stream is written and closed before getResponseCode sends the
                // request.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            code = connection.getResponseCode();
            headers = connection.getHeaderFields();
            // For example, 204 counts as success. A 404 is a failure whose errorData is the
            // server's error page and whose exception reads "HTTP 404". A 304 is also a failure.
            boolean ok = code >= 200 && code < 300;
            // getErrorStream may return null when the server sends no error body; readAll turns
            // that into an empty array, so data.length below is always safe.
            byte[] data = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!sQuiet) {
                Logger.info(TAG, "%s %s -> %d (%d bytes)", method, url, code, data.length);
            }
            deliver(task, handler, ok, code, headers, data, ok ? null : new IOException("HTTP " + code));
        } catch (Exception e) {
            if (!sQuiet) {
                Logger.info(TAG, "%s %s failed: %s", method, url, e);
            }
            // On this path data is null. code is a real status if the exception came after the
            // status line was read, for instance while reading the body.
            deliver(task, handler, false, code, headers, null, e);
        } finally {
            if (connection != null) {
                // The body has already been copied into a byte array, so disconnecting here in
                // every case loses nothing.
                connection.disconnect();
            }
        }
    }

    private static void deliver(final HttpTask task, final HttpHandler handler, final boolean ok, final int code,
                                final Map<String, List<String>> headers, final byte[] data, final Exception e) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread just before the callback. A cancel made on the
                // main thread before this runnable runs therefore silences the handler, even
                // though the network work already finished.
                if (task.isCancelled()) {
                    return;
                }
                if (ok) {
                    handler.onSuccess(code, headers, data);
                } else {
                    handler.onFailure(code, headers, data, e);
                }
            }
        });
    }

    /**
     * Reads 8 KiB chunks until -1 and closes the stream on every path. A null stream becomes an
     * empty array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Synchronized with setMsCAMap, so pool threads never see the map while it is being cleared
     * and refilled.
     */
    private static synchronized SSLSocketFactory pinnedSocket(String host) {
        return sHostSockets.get(host);
    }

    /**
     * Builds a key store holding only the given certificate, then a TLS context whose trust
     * managers accept only chains that end in it. No key managers are passed, so no client
     * certificate is sent. X.509 CertificateFactory accepts both DER and PEM input.
     */
    private static SSLSocketFactory socketFactory(byte[] certificate) throws Exception {
        Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate));
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store; it must be loaded before
        // setCertificateEntry may be called.
        store.load(null, null);
        store.setCertificateEntry("ca", ca);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        return ssl.getSocketFactory();
    }
}

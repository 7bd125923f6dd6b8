/*
 * Holds what cancel needs to stop a request: a flag, the pool future and the open connection. All
 * three are volatile because cancel may run on any thread while a pool thread sets the connection.
 */
package com.duowan.ark.http;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

/**
 * A request in flight. After {@link #cancel} its handler is not called any more.
 */
public class HttpTask {
    private volatile boolean mCancelled;
    private volatile Future<?> mFuture;
    private volatile HttpURLConnection mConnection;

    public void cancel() {
        // The flag is set first, so deliver drops the answer even if the disconnect or the
        // interrupt fails to stop the request.
        mCancelled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            // Disconnecting aborts blocking I/O on the pool thread. That thread's request then
            // ends in execute's catch.
            connection.disconnect();
        }
        Future<?> future = mFuture;
        if (future != null) {
            future.cancel(true);
        }
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    void setFuture(Future<?> future) {
        mFuture = future;
    }

    void setConnection(HttpURLConnection connection) {
        mConnection = connection;
    }
}

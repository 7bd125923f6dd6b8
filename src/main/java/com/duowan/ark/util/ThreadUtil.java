package com.duowan.ark.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs work on the main thread or on the one shared background thread ("ThreadUtil.worker"),
 * now or after a delay in milliseconds.
 */
public final class ThreadUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static Handler sWorkerHandler;

    private ThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Posts r to the main thread; it runs after what is already queued there. */
    public static void runOnMainThread(Runnable r) {
        sMainHandler.post(r);
    }

    public static void runOnMainThread(Runnable r, long delayMillis) {
        sMainHandler.postDelayed(r, delayMillis);
    }

    /** Posts r to the background worker thread. */
    public static void runOnOtherThread(Runnable r) {
        workerHandler().post(r);
    }

    public static void runOnOtherThread(Runnable r, long delayMillis) {
        workerHandler().postDelayed(r, delayMillis);
    }

    /**
     * Posts r to the calling thread's looper, so it runs after the current message; a thread
     * without a looper hands it to the worker thread instead.
     */
    public static void runAsyncOnCurrentThread(Runnable r) {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(r);
        } else {
            runOnOtherThread(r);
        }
    }

    /** The worker thread's looper, started on first use. */
    public static synchronized Looper workerLooper() {
        return workerHandler().getLooper();
    }

    private static synchronized Handler workerHandler() {
        if (sWorkerHandler == null) {
            HandlerThread thread = new HandlerThread("ThreadUtil.worker");
            thread.start();
            sWorkerHandler = new Handler(thread.getLooper());
        }
        return sWorkerHandler;
    }
}

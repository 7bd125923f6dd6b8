package com.duowan.ark.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * A Handler on a given looper, on the creating thread's looper, or on a thread of its own that it
 * starts (optionally at background priority).
 */
public class WakeHandler extends Handler {

    /** On the calling thread's looper, or the main looper when the thread has none. */
    public WakeHandler() {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    /** On a new thread of this name. */
    public WakeHandler(String name) {
        this(name, false);
    }

    /** On a new thread of this name, at background priority when asked. */
    public WakeHandler(String name, boolean background) {
        this(startThread(name, background));
    }

    public WakeHandler(Looper looper) {
        super(looper);
    }

    private static Looper startThread(String name, boolean background) {
        HandlerThread thread = new HandlerThread(name,
                background ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
        thread.start();
        return thread.getLooper();
    }
}

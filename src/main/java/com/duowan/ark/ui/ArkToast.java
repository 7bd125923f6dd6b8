package com.duowan.ark.ui;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.duowan.ark.Ark;
import com.duowan.ark.util.ThreadUtil;

/**
 * The app's toast: one Toast reused for every message, shown centred on the main thread from any
 * thread. A layout set with {@link #setLayoutId} replaces the system look; it must hold a
 * TextView with id {@code @android:id/message}. A message of lower priority does not replace a
 * higher one still on screen.
 */
public final class ArkToast {
    static Toast sToast;
    private static int sLayoutId = 0;

    private static int sShowingPriority = 0;
    private static long sShowingUntil = 0;

    private ArkToast() {
    }

    public static void setLayoutId(int layoutId) {
        sLayoutId = layoutId;
        sToast = null;
    }

    public static void show(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration) {
        show(Ark.gContext.getText(resId), duration);
    }

    public static void show(CharSequence message, int duration) {
        show(message, duration, 0, 0);
    }

    /**
     * @param duration     Toast.LENGTH_SHORT or LENGTH_LONG
     * @param animDuration ms the toast takes to leave, counted as still showing
     * @param priority     a message below the priority of one still showing is dropped
     */
    public static synchronized void show(CharSequence message, int duration, int animDuration, int priority) {
        long now = SystemClock.uptimeMillis();
        if (priority < sShowingPriority && now < sShowingUntil) {
            return;
        }
        sShowingPriority = priority;
        sShowingUntil = now + (duration == Toast.LENGTH_LONG ? 3500 : 2000) + Math.max(0, animDuration);
        Runnable task = new ToastShowTask(0, 0, message, duration);
        if (ThreadUtil.isMainThread()) {
            task.run();
        } else {
            ThreadUtil.runOnMainThread(task);
        }
    }

    /** Makes the shared Toast, from the set layout if any; main thread only. */
    static void createToast() {
        sToast = Toast.makeText(Ark.gContext, "", Toast.LENGTH_SHORT);
        if (sLayoutId != 0) {
            sToast.setView(LayoutInflater.from(Ark.gContext).inflate(sLayoutId, null));
        }
    }
}

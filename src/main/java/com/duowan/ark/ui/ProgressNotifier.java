/*
 * Any thread may call start, setValue and cancel, which only write volatile or atomic fields;
 * every notification is built in updateNotify on the main thread from whatever those fields hold
 * when it runs. setValue merges bursts of calls into one delayed update, so only the latest
 * progress and max reach the screen. cancel sets the flag before removing the notification, so an
 * update still queued finds mCancelled and posts nothing.
 */
package com.duowan.ark.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.duowan.ark.Ark;
import com.duowan.ark.util.ThreadUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A download's progress in a notification: indeterminate from {@link #start} until the first
 * {@link #setValue}, then a bar with the percentage, refreshed at most every
 * {@link #UPDATE_INTERVAL} ms on the main thread, until {@link #cancel}.
 */
public class ProgressNotifier {
    private static final String CHANNEL_ID = "ark_download";
    private static final long UPDATE_INTERVAL = 300;

    /** set once progress has been reported */
    final AtomicBoolean mIsProgressed = new AtomicBoolean(false);
    private final AtomicBoolean mUpdatePending = new AtomicBoolean(false);
    private final int mNotifyId;
    private int mSmallIcon = android.R.drawable.stat_sys_download;
    private String mTitle = "";
    /** a string with one %d for the percentage, 0 for none */
    private int mTextRes = 0;
    private volatile int mProgress;
    private volatile int mMax;
    private volatile boolean mCancelled;

    public ProgressNotifier(int notifyId) {
        mNotifyId = notifyId;
    }

    public void setRes(int smallIcon, String title, int textRes) {
        mSmallIcon = smallIcon;
        mTitle = title;
        mTextRes = textRes;
    }

    public void start() {
        // Resetting here lets a notifier used again after cancel show, indeterminate, until
        // progress comes in.
        mCancelled = false;
        mIsProgressed.set(false);
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateNotify();
            }
        });
    }

    public void setValue(int progress, int max) {
        mProgress = progress;
        mMax = max;
        // Only the first call in a window schedules a task; later calls just overwrite the values.
        // Calls at 0, 100 and 200 ms give one update at 300 ms showing the 200 ms values.
        if (mUpdatePending.compareAndSet(false, true)) {
            ThreadUtil.runOnMainThread(new ProgressedNotifier(this), UPDATE_INTERVAL);
        }
    }

    public void cancel() {
        mCancelled = true;
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancel(mNotifyId);
        }
    }

    /** Shows the current state; main thread. */
    void updateNotify() {
        // Cleared before building, so a setValue arriving during or after this build schedules a
        // fresh update.
        mUpdatePending.set(false);
        NotificationManager manager = manager();
        if (mCancelled || manager == null) {
            return;
        }
        Context context = Ark.gContext;
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(mSmallIcon).setContentTitle(mTitle).setOngoing(true).setOnlyAlertOnce(true);
        if (mIsProgressed.get() && mMax > 0) {
            // 100L keeps the product in long; in int, progress above about 21 million would
            // overflow. For example, 30,000,000 of 60,000,000 gives 50.
            int percent = (int) (100L * mProgress / mMax);
            builder.setProgress(100, percent, false);
            if (mTextRes != 0) {
                builder.setContentText(context.getString(mTextRes, percent));
            }
        } else {
            // The indeterminate bar also covers max 0, which would otherwise divide by zero.
            builder.setProgress(0, 0, true);
        }
        manager.notify(mNotifyId, builder.build());
    }

    private NotificationManager manager() {
        Context context = Ark.gContext;
        if (context == null) {
            return null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs an existing channel, so it is created on the first
        // lookup that finds it missing.
        if (manager != null && Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }
}

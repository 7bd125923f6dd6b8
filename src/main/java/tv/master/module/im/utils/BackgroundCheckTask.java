/*
 * Delayed check that AppForegroundMonitor posts after a pause: if the app was in the foreground
 * and no resume has cleared paused since, it marks the app as in the background; otherwise it only
 * logs.
 */
package tv.master.module.im.utils;

import android.util.Log;

class BackgroundCheckTask implements Runnable {

    final AppForegroundMonitor owner;

    BackgroundCheckTask(AppForegroundMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.foreground && owner.paused) {
            owner.foreground = false;
            Log.i(AppForegroundMonitor.TAG, "go background");
        } else {
            Log.i(AppForegroundMonitor.TAG, "still foreground");
        }
    }
}

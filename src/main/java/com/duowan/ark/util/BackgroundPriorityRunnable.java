/*
 * Sets the thread that runs it to Android's background priority.
 */
package com.duowan.ark.util;

import android.os.Process;

final class BackgroundPriorityRunnable implements Runnable {
    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }
}

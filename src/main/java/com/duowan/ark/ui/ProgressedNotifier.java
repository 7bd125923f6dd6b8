/*
 * Task that marks its ProgressNotifier as progressed and then refreshes the notification; the flag
 * is set first so updateNotify sees it.
 */
package com.duowan.ark.ui;

class ProgressedNotifier implements Runnable {

    final ProgressNotifier notifier;

    ProgressedNotifier(ProgressNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        notifier.mIsProgressed.set(true);
        notifier.updateNotify();
    }
}

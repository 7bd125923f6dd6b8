/*
 * Runnable that calls the splash screen's createShortcut once the main-thread delay scheduled in
 * onCreate runs out.
 */
package com.dallevex.keke.activity;

class CreateShortcutTask implements Runnable {

    final SplashActivity activity;

    CreateShortcutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.createShortcut();
    }
}

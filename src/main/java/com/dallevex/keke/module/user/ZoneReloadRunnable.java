/*
 * Calls UserZoneActivity.refreshView each time it runs, with no other work.
 */
package com.dallevex.keke.module.user;

class ZoneReloadRunnable implements Runnable {
    final UserZoneActivity activity;

    ZoneReloadRunnable(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView();
    }
}

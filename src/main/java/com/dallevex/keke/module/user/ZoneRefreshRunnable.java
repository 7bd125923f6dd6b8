/*
 * When run, calls UserZoneActivity.refreshPhotos, without the scroll to top that
 * ScrollToTopRunnable adds.
 */
package com.dallevex.keke.module.user;

class ZoneRefreshRunnable implements Runnable {
    final UserZoneActivity activity;

    ZoneRefreshRunnable(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshPhotos();
    }
}

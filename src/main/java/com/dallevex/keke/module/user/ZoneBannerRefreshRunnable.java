/*
 * When run, ends the pull-to-refresh on UserZoneActivity's ptrFrame by calling refreshComplete.
 */
package com.dallevex.keke.module.user;

class ZoneBannerRefreshRunnable implements Runnable {
    final UserZoneActivity activity;

    ZoneBannerRefreshRunnable(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrFrame.refreshComplete();
    }
}

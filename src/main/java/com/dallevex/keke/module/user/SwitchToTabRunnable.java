/*
 * Runs UserZoneActivity.switchUI with 3, the same effect as SwitchToTabDelayedRunnable.
 */
package com.dallevex.keke.module.user;

class SwitchToTabRunnable implements Runnable {
    final UserZoneActivity activity;

    SwitchToTabRunnable(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchUI(3);
    }
}

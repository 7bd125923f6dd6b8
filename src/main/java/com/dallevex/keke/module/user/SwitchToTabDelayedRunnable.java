/*
 * When run, calls switchUI(3) on UserZoneActivity, the same call that SwitchToTabRunnable makes.
 */
package com.dallevex.keke.module.user;

class SwitchToTabDelayedRunnable implements Runnable {
    final UserZoneActivity activity;

    SwitchToTabDelayedRunnable(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchUI(3);
    }
}

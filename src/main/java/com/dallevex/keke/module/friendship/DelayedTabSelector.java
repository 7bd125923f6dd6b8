/*
 * Jumps the activity's pager straight to its requested tab index, without a scroll animation, when
 * run from a posted delay.
 */
package com.dallevex.keke.module.friendship;

class DelayedTabSelector implements Runnable {
    final FriendShipActivity activity;

    DelayedTabSelector(FriendShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(activity.tabNum, false);
    }
}

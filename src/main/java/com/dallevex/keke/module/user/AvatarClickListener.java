/*
 * Opens the avatar image viewer from the user page after recording a click statistic.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class AvatarClickListener implements View.OnClickListener {

    final UserZoneActivity activity;

    AvatarClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Avatar");
        // Passes the page's own uid only when viewing oneself; for any other user a fixed uid of 1
        // is passed.
        final long uid = activity.isSelf() ? activity.userUid : 1L;
        ActivityNavigator.openImageViewWithUid(activity.getHostActivity(), activity.avatarUrl, uid);
    }
}

/*
 * Counts a tap on the More button of the user page, then asks UserZoneActivity to open its more
 * menu.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

class MoreClickListener implements View.OnClickListener {
    final UserZoneActivity activity;

    MoreClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/More");
        activity.showMoreMenu();
    }
}

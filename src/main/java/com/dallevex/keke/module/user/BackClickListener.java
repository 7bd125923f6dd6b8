/*
 * Back-button handler on the user page: it records the click statistic, then closes the page
 * through finish(true).
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

class BackClickListener implements View.OnClickListener {

    final UserZoneActivity activity;

    BackClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Back");
        activity.finish(true);

    }
}

/*
 * Counts a tap on the edit button of the user page, then opens the user info screen through
 * UserNavigator, passing 0 and null as its extra arguments.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.user.UserNavigator;

class ProfileEditClickListener implements View.OnClickListener {
    final UserZoneActivity activity;

    ProfileEditClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Edit");
        UserNavigator.startUserInfo(activity, 0, null);
    }
}

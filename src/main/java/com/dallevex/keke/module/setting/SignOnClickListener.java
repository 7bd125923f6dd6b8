/*
 * Handles the sign-on row tap by reporting a click count and then showing the settings activity's
 * logout dialog.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

class SignOnClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SignOnClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Set/SignOn");
        activity.showLogoutDialog();
    }
}

/*
 * Handles a tap on the settings blacklist row: a click count is reported under its statistics key
 * first, then the blacklist screen is opened through ActivityNavigator.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

/**
 * 黑名单
 */
class BlacklistClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    BlacklistClickListener(SettingsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Set/Blacklist");
        ActivityNavigator.openBlackList(activity.activity, null);
    }
}

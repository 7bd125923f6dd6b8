/*
 * Handles a tap on the settings About row: it records a click count under a fixed statistics key,
 * then opens the About screen from the settings activity's activity field.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

/**
 * 跳转about界面
 */
class AboutClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    AboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Set/About");
        ActivityNavigator.openAbout(activity.activity, null);
    }
}

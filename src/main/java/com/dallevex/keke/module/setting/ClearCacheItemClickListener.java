/*
 * Handles a tap on the settings page's clear-cache item by counting it in the statistics helper
 * and then handing control to SettingsActivity.showClearCacheDialog.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

/**
 * 清除缓存
 */
class ClearCacheItemClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    ClearCacheItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Counts the click, then hands all further handling to activity.showClearCacheDialog().
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Set/ClearCache");
        activity.showClearCacheDialog();
    }
}

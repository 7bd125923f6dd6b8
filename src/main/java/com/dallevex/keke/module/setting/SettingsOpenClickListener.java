/*
 * Opens the notification settings screen on click, casting the settings activity's activity field
 * to Activity for ActivityNavigator.
 */
package com.dallevex.keke.module.setting;

import android.app.Activity;
import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class SettingsOpenClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsOpenClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openNotifySettings((Activity) activity.activity, null);
    }
}

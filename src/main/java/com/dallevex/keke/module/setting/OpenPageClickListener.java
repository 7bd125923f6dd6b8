/*
 * Opens the floating-ball settings screen from the settings activity on any click; the clicked
 * view is not read.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class OpenPageClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    OpenPageClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openFloatSettings(activity.activity, null);
    }
}

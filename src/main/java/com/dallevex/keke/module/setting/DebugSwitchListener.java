/*
 * Turns the debug environment on or off from a settings switch.
 */
package com.dallevex.keke.module.setting;

import android.widget.CompoundButton;

import com.duowan.ark.Ark;
import tv.master.common.utils.LocaleUtils;

/**
 * 测试环境开关
 */
class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    DebugSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies the new switch state, then restarts the app; the restart runs on every change,
        // whether the switch turns on or off.
        Ark.setDebuggable(isChecked);
        LocaleUtils.restartApp();

    }
}

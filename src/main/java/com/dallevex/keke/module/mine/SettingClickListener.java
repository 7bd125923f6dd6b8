/*
 * Click handler for the settings item: counts Click/MyTab/Set, then opens the settings screen from
 * the fragment's activity with null as the extra argument.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class SettingClickListener implements View.OnClickListener {

    final MineFragment fragment;

    SettingClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Set");
        ActivityNavigator.openSettings(fragment.getActivity(), null);
    }
}

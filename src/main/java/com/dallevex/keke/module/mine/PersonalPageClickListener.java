/*
 * Click handler for the profile header: counts Click/MyTab/PersonalPage, then opens
 * UserZoneActivity for the logged-in user through ActivityNavigator's transition helper.
 */
package com.dallevex.keke.module.mine;

import android.content.Intent;
import android.view.View;

import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.module.user.UserZoneActivity;
import com.dallevex.keke.report.StatisticsHelper;

class PersonalPageClickListener implements View.OnClickListener {

    final MineFragment fragment;

    PersonalPageClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/PersonalPage");
        Intent intent = new Intent(fragment.getActivity(), UserZoneActivity.class);
        // Carries the current login uid; the key must match the one the receiving screen reads.
        intent.putExtra("USER_ZONE_UID", LoginHelper.getLoginUid());
        ActivityNavigator.startActivityWithTransition(fragment.getActivity(), intent, null);
    }
}

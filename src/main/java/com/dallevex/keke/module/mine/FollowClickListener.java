/*
 * Click handler for the follow counter: counts Click/MyTab/Follow, then opens FriendShipActivity
 * with 1, beside 0 for friends and 2 for fans.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.dallevex.keke.module.friendship.FriendShipActivity;
import com.dallevex.keke.report.StatisticsHelper;

class FollowClickListener implements View.OnClickListener {

    final MineFragment fragment;

    FollowClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Follow");
        FriendShipActivity.start(fragment.getActivity(), 1);
    }
}

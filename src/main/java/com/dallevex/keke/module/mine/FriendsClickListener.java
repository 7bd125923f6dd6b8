/*
 * Click handler for the friends counter: counts Click/MyTab/Friends, then opens FriendShipActivity
 * with 0, beside 1 for follows and 2 for fans in the sibling listeners.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.dallevex.keke.module.friendship.FriendShipActivity;
import com.dallevex.keke.report.StatisticsHelper;

class FriendsClickListener implements View.OnClickListener {

    final MineFragment fragment;

    FriendsClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Friends");
        FriendShipActivity.start(fragment.getActivity(), 0);
    }
}

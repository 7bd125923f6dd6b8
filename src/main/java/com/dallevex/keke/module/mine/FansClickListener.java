/*
 * Click handler for the fans counter: counts Click/MyTab/Fans, then opens FriendShipActivity with
 * 2, beside 0 for friends and 1 for follows in the sibling listeners.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.dallevex.keke.module.friendship.FriendShipActivity;
import com.dallevex.keke.report.StatisticsHelper;

class FansClickListener implements View.OnClickListener {

    final MineFragment fragment;

    FansClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Fans");
        FriendShipActivity.start(fragment.getActivity(), 2);
    }
}

/*
 * Click handler for the room item: counts Click/MyTab/MyRoom, then asks RoomController to enter
 * the room for the logged-in user's uid from the fragment's activity.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.report.StatisticsHelper;

class MyRoomClickListener implements View.OnClickListener {

    final MineFragment fragment;

    MyRoomClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/MyRoom");
        RoomController.enterRoom(fragment.getActivity(), LoginHelper.getLoginUid());
    }
}

/*
 * Enters the logged-in user's room when the my-room entry is clicked, then records a click
 * statistic. The context passed in must be a FragmentActivity for the cast in onClick to succeed.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.report.StatisticsHelper;

class MyRoomClickListener implements View.OnClickListener {
    final HomeHeadView headView;
    final Context context;

    MyRoomClickListener(HomeHeadView view, Context context) {
        this.headView = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RoomController.enterRoom((FragmentActivity) context, LoginHelper.getLoginUid());

        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/MyRoom", "");
    }
}

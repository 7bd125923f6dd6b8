/*
 * Enters the tapped chat room from the home list. With no network, it shows a toast instead of
 * entering. It reports the click under the hottest or newest label depending on the adapter's
 * sortType. owner.context is cast to FragmentActivity, so the adapter must be built with one.
 */
package com.dallevex.keke.module.home;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtil;
import com.dallevex.MaiMai.RoomElem;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.utils.ToastUtil;

class RoomClickListener implements View.OnClickListener {

    final HomeAdapter owner;
    final RoomElem room;

    RoomClickListener(HomeAdapter owner, RoomElem room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, so no room entry or statistic happens offline.
        if (!NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
            ToastUtil.show(R.string.no_network);
            Logger.info("chat.room", "enterRooom no NetWork.");
            return;
        }
        RoomController.enterRoom((FragmentActivity) owner.context, room.lRoomId);

        // Sort type 0 counts as the hottest list; every other value is reported as newest.
        if (owner.sortType == 0) {
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/Hottest/List", "");
        } else {
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/newest/List", "");
        }
    }
}

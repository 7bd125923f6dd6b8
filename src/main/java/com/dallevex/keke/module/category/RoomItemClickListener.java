/*
 * Opens the room of a tapped list item when a network is available and reports the tap under the
 * hottest or newest label. Without a network it shows a toast and logs instead.
 */
package com.dallevex.keke.module.category;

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

class RoomItemClickListener implements View.OnClickListener {
    final RoomListAdapter adapter;
    final RoomElem elem;

    RoomItemClickListener(RoomListAdapter adapter, RoomElem elem) {
        this.adapter = adapter;
        this.elem = elem;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
            // adapter.context is the fragment's activity, so the cast holds for adapters built by
            // RoomListFragment. The label uses adapter.listType, which is the value from the
            // adapter's latest addRooms call.
            RoomController.enterRoom((FragmentActivity) adapter.context, elem.lRoomId);
            if (adapter.listType == 0) {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Type/Hottest/List", "");
            } else {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Type/Newest/List", "");
            }
        } else {
            ToastUtil.show(R.string.no_network);
            Logger.info("chat.room", "enterRooom no NetWork.");
        }
    }
}

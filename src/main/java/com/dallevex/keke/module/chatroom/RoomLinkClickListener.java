/*
 * Opens the edit-room dialog from the room link unless SessionCache.lastActiveTime is under five
 * seconds old.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;

import com.dallevex.keke.module.chatroom.dialogs.EditRoomDialog;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;
import tv.master.common.utils.ToastUtil;

/**
 * 点击房间链接
 */
class RoomLinkClickListener implements View.OnClickListener {
    final BarrageFragment fragment;

    RoomLinkClickListener(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Example: lastActiveTime 3 s ago gives 3000 < 5000, so the too-frequent toast shows.
        // Nothing here updates lastActiveTime.
        if (System.currentTimeMillis() - SessionCache.lastActiveTime < 5000L) {
            ToastUtil.show("操作频繁，请稍后再试");
        } else {
            StatisticsHelper.getInstance().reportTimes("Click/Room/RoomLink");
            EditRoomDialog.newInstance().show(fragment.getActivity());
        }
    }
}

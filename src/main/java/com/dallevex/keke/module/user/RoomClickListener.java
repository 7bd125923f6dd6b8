/*
 * Room button handler on the user page: it records the click, then either enters the shown user's
 * room or explains in a toast why it can't. A room with a blank name or id 0 is treated as
 * inactive and is entered only when the card is the logged-in user's own. An active room is
 * entered unless the relation code marks a block in either direction.
 */
package com.dallevex.keke.module.user;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.utils.ToastUtil;

class RoomClickListener implements View.OnClickListener {

    final UserZoneActivity activity;

    RoomClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Room");

        // Either a blank name or a zero id alone is enough to take this branch.
        if (TextUtils.isEmpty(activity.userCard.sMRoomName) || activity.userCard.lMRoomId == 0 ) {
            //房间未激活，但点击房间的话，允许点击自己房间
            if(activity.userCard.tInfo !=  null && activity.userCard.tInfo.lUid == LoginHelper.getLoginUid())
            {
                RoomController.enterRoom(activity.getHostActivity(), activity.userUid);
            } else {
                ToastUtil.show("该用户房间未激活");
            }
        } else {
            //当前已在该房间的频道中时，直接进入
            if (AudioEngineManager.getInstance().getEngineConfig() != null && !TextUtils.isEmpty(
                    AudioEngineManager.getInstance().getEngineConfig().mChannel) &&
                    AudioEngineManager.getInstance().getEngineConfig().mChannel.equals(
                            activity.userUid + "")) {
                // The channel is compared with the uid in decimal, so uid 1234 matches channel
                // "1234"; this path skips the relation checks below.
                RoomController.enterRoom(activity.getHostActivity(), activity.userUid);
                return;
            } else if (activity.userCard.eRela == 1) {
                ToastUtil.show("对方在你的黑名单中，不能进入房间");
            } else if (activity.userCard.eRela == 5) {
                ToastUtil.show("你在对方的黑名单中，不能进入房间");
            } else {
                RoomController.enterRoom(activity.getHostActivity(), activity.userUid);
            }
        }
    }
}

/*
 * Counts a tap on the shown user's current room and, when the user card carries a room id above
 * zero, enters that room through RoomController.
 */
package com.dallevex.keke.module.user;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.report.StatisticsHelper;

class CurrentRoomClickListener implements View.OnClickListener {
    final UserZoneActivity activity;

    CurrentRoomClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/CurrentRoom");

        // An lInRoomId of zero or below skips entering, so the tap is only counted.
        if (activity.userCard.lInRoomId > 0) {
            // The audio engine's current channel is compared with the room id written as a string,
            // for example channel "1234" against room 1234.
            if (!TextUtils.isEmpty(AudioEngineManager.getInstance().getEngineConfig().mChannel)
                    && AudioEngineManager.getInstance().getEngineConfig().mChannel.equals(activity.userCard.lInRoomId + "")) {
                RoomController.enterRoom(activity.getFragmentActivity(), activity.userCard.lInRoomId);
            } else {
                RoomController.enterRoom(activity.getFragmentActivity(), activity.userCard.lInRoomId);
            }
        }
    }
}

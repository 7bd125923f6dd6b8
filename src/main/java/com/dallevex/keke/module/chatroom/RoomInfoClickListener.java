/*
 * Starts room sharing from the activity on click; unlike the modify, more and online-count
 * buttons, it has no one-second throttle.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;

/**
 * 房间信息页面分享点击
 */
class RoomInfoClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    RoomInfoClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareRoom();
    }
}

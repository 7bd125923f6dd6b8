/*
 * On click, clears the session's loginPending flag and then leaves the room.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;

import com.dallevex.keke.session.SessionCache;

/**
 * 重置标识点击
 */
class ResetFlagClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    ResetFlagClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cleared first, so it is already false while the room is left.
        SessionCache.loginPending = false;
        activity.leaveRoom();
    }
}

/*
 * Requests the room's user list when the online count is tapped, at most once per second through
 * the activity's shared mLastUpdateTime.
 */
package com.dallevex.keke.module.chatroom;

import android.os.SystemClock;
import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

/**
 * 房间信息页面在线人数点击
 */
class OnlineNumClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    OnlineNumClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - activity.mLastUpdateTime >= 1000L) {
            // The time is stamped before the request, so a quick double tap sends only one
            // request.
            activity.mLastUpdateTime = SystemClock.elapsedRealtime();
            activity.requestRoomUsers();
            StatisticsHelper.getInstance().reportTimes("Click/Room/OnlineNum");
        }
    }
}

/*
 * Opens the activity's more menu and records the click, at most once per second.
 */
package com.dallevex.keke.module.chatroom;

import android.os.SystemClock;
import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

/**
 * 房间信息页面更多功能点击
 */
class MoreClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    MoreClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - activity.mLastUpdateTime >= 1000L) {
            // The time is stamped before the menu opens, so a tap within 1000 ms of this one, or
            // of a modify or online-count tap, is ignored.
            activity.mLastUpdateTime = SystemClock.elapsedRealtime();
            activity.showMoreMenu();
            StatisticsHelper.getInstance().reportTimes("Click/Room/More");
        }
    }
}

/*
 * Opens the notice editor on click when the activity allows editing, at most once per second.
 */
package com.dallevex.keke.module.chatroom;

import android.os.SystemClock;
import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

/**
 * 房间信息页面查看/修改公告点击
 */
class ModifyClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    ModifyClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // mLastUpdateTime is shared with the more and online-count buttons, so a tap on any of
        // them blocks this one; a click 500 ms after another is dropped.
        if (SystemClock.elapsedRealtime() - activity.mLastUpdateTime >= 1000L) {
            StatisticsHelper.getInstance().reportTimes("Click/Room/Modify");
            activity.mLastUpdateTime = SystemClock.elapsedRealtime();
            if (activity.canEditNotice()) {
                activity.showNoticeEditor();
            }
        }
    }
}

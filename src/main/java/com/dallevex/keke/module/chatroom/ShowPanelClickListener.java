/*
 * Switches the activity to page 1 and then reloads room info, so one click opens the page and
 * refreshes it.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;

/**
 * 切换页面
 */
class ShowPanelClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    ShowPanelClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchPage(1);
        activity.loadRoomInfo();
    }
}

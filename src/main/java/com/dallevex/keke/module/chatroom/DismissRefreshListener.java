/*
 * Posts message 1004 to the chat room activity's handler when a dialog using this listener is
 * dismissed.
 */
package com.dallevex.keke.module.chatroom;

import android.content.DialogInterface;

/**
 * 对话框关闭监听
 */
class DismissRefreshListener implements DialogInterface.OnDismissListener {
    final ChatRoomActivity activity;

    DismissRefreshListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Nothing is sent if the handler is null.
        if (activity.mHandler != null) {
            activity.mHandler.sendEmptyMessage(1004);
        }
    }
}

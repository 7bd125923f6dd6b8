/*
 * Posts message 1004 to the activity's handler when the lock-room dialog opened from the more menu
 * is dismissed.
 */
package com.dallevex.keke.module.chatroom;

import android.content.DialogInterface;

/**
 * 上锁对话框关闭
 */
class LockDismissListener implements DialogInterface.OnDismissListener {
    final MoreMenuItemClickListener dialogOwner;

    LockDismissListener(MoreMenuItemClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Reaches the activity through the menu listener that owns the dialog.
        dialogOwner.activity.mHandler.sendEmptyMessage(1004);
    }
}

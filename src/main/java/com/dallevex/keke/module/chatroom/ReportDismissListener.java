/*
 * Posts message 1004 to the activity's handler when the report dialog closes, whichever button
 * closed it.
 */
package com.dallevex.keke.module.chatroom;

import android.content.DialogInterface;

/**
 * 举报对话框dismiss
 */
class ReportDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Used only to reach the activity.
     */
    final MoreMenuItemClickListener dialogOwner;

    ReportDismissListener(MoreMenuItemClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogOwner.activity.mHandler.sendEmptyMessage(1004);
    }
}

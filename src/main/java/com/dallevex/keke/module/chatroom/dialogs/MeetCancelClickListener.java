/*
 * Cancel-button handler that just dismisses the owning MeetDialog.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

class MeetCancelClickListener implements View.OnClickListener {
    final MeetDialog owner;

    MeetCancelClickListener(MeetDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

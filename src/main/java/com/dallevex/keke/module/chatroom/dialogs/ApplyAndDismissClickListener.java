/*
 * Click handler that sends a meet message for the owning dialog's uid, then dismisses that dialog.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

class ApplyAndDismissClickListener implements View.OnClickListener {
    final MeetDialog owner;

    ApplyAndDismissClickListener(MeetDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onClick(View v) {
        owner.sendMeetMessage(owner.uid);
        owner.dismiss();
    }
}

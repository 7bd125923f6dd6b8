/*
 * Click handler that only dismisses the owning MeetDialog, without sending anything.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MeetDialog owner;

    DismissClickListener(MeetDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

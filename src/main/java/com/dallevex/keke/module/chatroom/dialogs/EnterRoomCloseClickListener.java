/*
 * Close-button handler for the room password dialog. It dismisses the dialog without trying to
 * enter the room.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

class EnterRoomCloseClickListener implements View.OnClickListener {
    final EnterRoomPasswordDialog owner;

    EnterRoomCloseClickListener(EnterRoomPasswordDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

/*
 * Mirrors every input change into the dialog's password. It shows the lock button at full opacity
 * once input is complete and at 0.6 otherwise.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import com.dallevex.keke.ui.widget.PasswordInputView;

class LockRoomPasswordListener implements PasswordInputView.OnCompleteListener {
    final LockRoomDialog owner;

    LockRoomPasswordListener(LockRoomDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onComplete(String content, boolean complete) {
        // Stored even when incomplete, so a click on the lock button validates whatever is typed
        // so far.
        owner.password = content;
        if (complete) {
            owner.lockButton.setAlpha(1.0f);
        } else {
            owner.lockButton.setAlpha(0.6f);
        }
    }
}

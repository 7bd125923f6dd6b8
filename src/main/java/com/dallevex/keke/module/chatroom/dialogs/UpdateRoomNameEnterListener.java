/*
 * Consumes editor actions that arrive with an Enter key event, whether key down or key up, in
 * UpdateRoomNameDialog's field. Actions without a KeyEvent return false and keep their default
 * handling.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.KeyEvent;
import android.widget.TextView;

class UpdateRoomNameEnterListener implements TextView.OnEditorActionListener {

    final UpdateRoomNameDialog outer;

    UpdateRoomNameEnterListener(UpdateRoomNameDialog outer) {
        this.outer = outer;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}

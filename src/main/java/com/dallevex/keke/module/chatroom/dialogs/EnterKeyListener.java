/*
 * Marks an editor action as consumed only when it comes with an Enter key event. Soft-keyboard
 * actions that arrive without a KeyEvent return false and keep their default handling.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {

    final RoomProfileDialog outer;

    EnterKeyListener(RoomProfileDialog outer) {
        this.outer = outer;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}

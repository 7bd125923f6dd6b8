/*
 * Opens the soft keyboard for the given field, using RoomProfileDialog's context when run. The
 * dialog must still have a context at that point.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.widget.EditText;

import tv.master.module.im.utils.KeyboardHelper;

class ShowKeyboardRunnable implements Runnable {

    final RoomProfileDialog outer;
    final EditText text;

    ShowKeyboardRunnable(RoomProfileDialog outer, EditText text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        KeyboardHelper.showSoftInput(outer.getContext(), text);
    }
}

/*
 * After every edit it writes the UpdateRoomNameDialog.countChars result for the whole text,
 * truncated to an int, against 20; it only reports and does not cut the text, and countView is
 * used without a null check.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how much of the room name limit is used, counted as UpdateRoomNameDialog counts it.
 */
class RoomNameCountWatcher implements TextWatcher {
    static final int MAX_LENGTH = 20;

    final UpdateRoomNameDialog outer;
    final TextView countView;

    RoomNameCountWatcher(UpdateRoomNameDialog outer, TextView countView) {
        this.outer = outer;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        countView.setText((int) UpdateRoomNameDialog.countChars(editable.toString()) + "/" + MAX_LENGTH);
    }
}

/*
 * After every edit it writes the EditRoomDialog.countChars result for the whole text, truncated to
 * an int, against 30; it only reports and does not cut the text, and countView is used without a
 * null check.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how much of the team-call text limit is used, counted as EditRoomDialog counts it.
 */
class GameTeamCountWatcher implements TextWatcher {
    static final int MAX_LENGTH = 30;

    final EditRoomDialog outer;
    final TextView countView;

    GameTeamCountWatcher(EditRoomDialog outer, TextView countView) {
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
        countView.setText((int) EditRoomDialog.countChars(editable.toString()) + "/" + MAX_LENGTH);
    }
}

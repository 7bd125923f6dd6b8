/*
 * After every edit it writes the plain character count against 60, so "hello" gives "5/60"; it
 * only reports the count and does not cut the text, and with no counter view it does nothing.
 */
package com.dallevex.keke.module.chatroom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how much of the notice limit the inline notice editor uses, e.g. "12/60".
 */
class TextChangeWatcher implements TextWatcher {
    static final int MAX_NOTICE_LENGTH = 60;

    final ChatRoomActivity activity;
    final TextView countView;

    TextChangeWatcher(ChatRoomActivity activity, TextView countView) {
        this.activity = activity;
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
        if (countView != null) {
            countView.setText(editable.length() + "/" + MAX_NOTICE_LENGTH);
        }
    }
}

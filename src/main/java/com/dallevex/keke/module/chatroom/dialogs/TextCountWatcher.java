/*
 * Watches RoomProfileDialog's room-name field. After each change it shows the length out of 20 and
 * turns on the save button colour when text is present. It also asks the dialog to match room
 * types for the new text.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class TextCountWatcher implements TextWatcher {

    final RoomProfileDialog outer;
    final TextView countView;
    final EditText text;

    TextCountWatcher(RoomProfileDialog outer, TextView countView, EditText text) {
        this.outer = outer;
        this.countView = countView;
        this.text = text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The count is in UTF-16 units, so an emoji stored as a surrogate pair counts as 2. The 20
        // is only displayed and is not enforced here.
        countView.setText(editable.toString().length() + "/20");

        long time = System.currentTimeMillis();

        if (editable.length() > 0) {
            outer.updateSaveButtonColor(true);
        } else {
            outer.updateSaveButtonColor(false);
        }

        // Query matching room types at most every 500 ms until a label was picked by hand
        if (!outer.edited && time - outer.startTime > 500) {
            // startTime only advances when a query fires. With a keystroke every 200 ms, queries
            // go out at 600 ms and 1200 ms, about every third keystroke.
            outer.startTime = time;
            outer.queryRoomTypes(text.getText().toString());
        }
    }
}

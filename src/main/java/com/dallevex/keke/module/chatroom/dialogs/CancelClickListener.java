/*
 * Closes the owning EditRoomDialog when cancel is clicked, and does nothing else.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final EditRoomDialog outer;

    CancelClickListener(EditRoomDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
    }
}

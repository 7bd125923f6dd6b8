/*
 * Manage button handler that closes the user list and broadcasts a ChatRoomModel.Marker event
 * through Ark.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.keke.module.chatroom.ChatRoomModel;

class UserManagerClickListener implements View.OnClickListener {
    final ChatRoomUserListDialog owner;

    UserManagerClickListener(ChatRoomUserListDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the list is gone before any listener reacts to the event.
        owner.dismissAllowingStateLoss();
        Ark.send(new ChatRoomModel.Marker());
    }
}

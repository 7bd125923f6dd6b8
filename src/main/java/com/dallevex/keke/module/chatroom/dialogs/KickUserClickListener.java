/*
 * Per-row kick button handler that sends a kick request for the row's user and hands the reply to
 * KickUserTask.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.session.UserIdBuilder;

class KickUserClickListener implements View.OnClickListener {
    final ChatRoomUserListDialog.UserListAdapter adapter;
    final RoomUsrListElem user;

    KickUserClickListener(ChatRoomUserListDialog.UserListAdapter adapter0, RoomUsrListElem user0) {
        adapter = adapter0;
        user = user0;
    }

    @Override
    public void onClick(View v) {

        // Reads user.tInfo.lUid. The adapter installs this listener only for users whose tInfo is
        // non-null.
        new KickUserTask(this,
                new KickRoomUsrReq(UserIdBuilder.buildUserId(), user.tInfo.lUid)
        ).execute();
    }
}

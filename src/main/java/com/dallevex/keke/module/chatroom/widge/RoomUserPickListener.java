/*
 * Turns a tap in the guest list dialog into a request that puts the tapped user on this listener's
 * seat. The request goes through OwnerLetGuestSitCallback, which also receives this listener so it
 * can reach the seat and close the dialog.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.view.View;
import android.widget.AdapterView;

import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.module.chatroom.dialogs.ChatRoomGuestListDialog;
import com.dallevex.keke.session.UserIdBuilder;

import java.util.List;

class RoomUserPickListener implements AdapterView.OnItemClickListener {

    final ChatSeatView seatView;
    /**
     * A raw list of RoomUsrListElem whose order must match the rows the dialog shows, because the
     * tap position indexes it directly.
     */
    final List users;
    final ChatRoomGuestListDialog dialog;

    RoomUserPickListener(ChatSeatView seatView, List users, ChatRoomGuestListDialog dialog) {
        this.seatView = seatView;
        this.users = users;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        RoomUserInfo uInfo = ((RoomUsrListElem) users.get(position)).tInfo;

        // Arguments are the id built by UserIdBuilder, the picked user's uid and this seat's id.
        OnRoomSeatReq req = new OnRoomSeatReq(
                UserIdBuilder.buildUserId(),
                uInfo.lUid,
                seatView.getSeatId()
        );

        new OwnerLetGuestSitCallback(this, req).execute();
    }

}

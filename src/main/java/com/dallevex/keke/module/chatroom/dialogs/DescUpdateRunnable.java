/*
 * Builds an EditRoomDescReq from the trimmed text of the submit listener's field and hands it to
 * RoomController.editRoomDesc.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.module.chatroom.RoomController;

class DescUpdateRunnable implements Runnable {

    final RoomProfileSubmitListener owner;

    DescUpdateRunnable(RoomProfileSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The field is read when run() executes, not when the task is scheduled. The cover URL,
        // notice and owner uid are copied from RoomProfileDialog's current room info.
        EditRoomDescReq editRoomDescReq = new EditRoomDescReq(UserIdBuilder.buildUserId(),
                owner.text.getText().toString().trim(), RoomProfileDialog.getRoomInfo().sCoverUrl,
                RoomProfileDialog.getRoomInfo().sNotice, RoomProfileDialog.getRoomInfo().lUid);
        RoomController.editRoomDesc(editRoomDescReq);
    }
}

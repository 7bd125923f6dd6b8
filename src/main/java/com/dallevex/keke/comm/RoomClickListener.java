/*
 * Click listener for one search room result. On click it enters the room through RoomController,
 * using the activity held by SearchItemBinder's weak context reference.
 */
package com.dallevex.keke.comm;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.SearchRoomInfo;
import com.dallevex.keke.module.chatroom.RoomController;

final class RoomClickListener implements View.OnClickListener {

    final SearchRoomInfo searchRoom;

    RoomClickListener(SearchRoomInfo searchRoom) {
        this.searchRoom = searchRoom;
    }

    @Override
    public void onClick(View v) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.tOwnerInfo = new RoomUserInfo();
        roomInfo.tOwnerInfo.lUid = searchRoom.lRoomId;
        roomInfo.bLocked = false;
        // The context stored through SearchItemBinder.setContext must be a FragmentActivity or
        // this cast throws; the room is entered by lRoomId.
        RoomController.enterRoom((FragmentActivity) SearchItemBinder.contextRef.get(), searchRoom.lRoomId);
    }
}

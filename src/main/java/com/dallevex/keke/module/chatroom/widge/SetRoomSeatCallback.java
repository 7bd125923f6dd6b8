/*
 * Handles a seat-setting reply for a lock action. The server code becomes a success flag, and both
 * go to the seat's onLockSeatResult while selfRef still yields the view.
 */
package com.dallevex.keke.module.chatroom.widge;

import com.dallevex.MaiMai.SetRoomSeatReq;
import com.dallevex.MaiMai.SetRoomSeatRsp;
import tv.master.maimai.MaiMaiApi;

class SetRoomSeatCallback extends MaiMaiApi.SetRoomSeatRequest {

    final ChatSeatView seatView;

    SetRoomSeatCallback(ChatSeatView seatView, SetRoomSeatReq reqData) {
        super(reqData);
        this.seatView = seatView;
    }

    @Override
    public void onResult(int callbackID, SetRoomSeatRsp rspData, boolean isFromCache) {
        super.onResult(callbackID, rspData, isFromCache);
        if (seatView.selfRef.get() != null) {
            seatView.selfRef.get().onLockSeatResult(rspData, this.isSuccessCode(rspData.eCode));
        }
    }

}

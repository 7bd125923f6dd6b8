/*
 * Uses the same request type as SetRoomSeatCallback, but sends the reply and its success flag to
 * onUnlockSeatResult. The two classes differ only in which seat handler receives the result.
 */
package com.dallevex.keke.module.chatroom.widge;

import com.dallevex.MaiMai.SetRoomSeatReq;
import com.dallevex.MaiMai.SetRoomSeatRsp;
import tv.master.maimai.MaiMaiApi;

class SetRoomSeatResultCallback extends MaiMaiApi.SetRoomSeatRequest {

    final ChatSeatView seatView;

    SetRoomSeatResultCallback(ChatSeatView seatView, SetRoomSeatReq reqData) {
        super(reqData);
        this.seatView = seatView;
    }

    @Override
    public void onResult(int callbackID, SetRoomSeatRsp rspData, boolean isFromCache) {
        super.onResult(callbackID, rspData, isFromCache);
        if (seatView.selfRef.get() != null) {
            seatView.selfRef.get().onUnlockSeatResult(rspData, this.isSuccessCode(rspData.eCode));
        }
    }

}

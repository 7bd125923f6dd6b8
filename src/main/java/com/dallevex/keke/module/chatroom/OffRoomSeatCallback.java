/*
 * Off-seat request that LiveRoomModule.onSeatLeft builds with the login uid and executes;
 * onResponse hands the reply to the base handler before testing its success code.
 */
package com.dallevex.keke.module.chatroom;

import com.dallevex.MaiMai.OffRoomSeatReq;
import com.dallevex.MaiMai.OffRoomSeatRsp;

import tv.master.maimai.MaiMaiApi.OffRoomSeatRequest;

class OffRoomSeatCallback extends OffRoomSeatRequest {

    final LiveRoomModule roomModule;

    OffRoomSeatCallback(LiveRoomModule roomModule, OffRoomSeatReq request) {
        super(request);
        this.roomModule = roomModule;
    }

    @Override
    public void onResponse(int iRequestId, final OffRoomSeatRsp response, boolean isTimeout) {
        super.onResponse(iRequestId, response, isTimeout);
        if (isSuccessCode(response.eCode)) {

        }
    }
}

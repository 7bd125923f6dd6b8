/*
 * Handles the reply to a kick request raised from a seat. When the server code is 0 and the seat
 * view is still reachable, it broadcasts a KickRoomUsrNotify through Ark. The notification carries
 * the seat's user, 0 and the room owner's info.
 */
package com.dallevex.keke.module.chatroom.widge;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.KickRoomUsrRsp;
import com.dallevex.keke.session.SessionCache;
import tv.master.maimai.MaiMaiApi;

class KickRoomUserCallback extends MaiMaiApi.KickRoomUsrRequest {

    final ChatSeatView seatView;

    KickRoomUserCallback(ChatSeatView seatView, KickRoomUsrReq reqData) {
        super(reqData);
        this.seatView = seatView;
    }


    @Override
    public void onResponse(Object response, boolean fromCache) {
        // Any other response type throws ClassCastException here. A null response passes the cast
        // and is filtered out by the null check in handleResponse.
        KickRoomUsrRsp rsp = (KickRoomUsrRsp) response;
        this.handleResponse(rsp, fromCache);
    }

    @Override
    public void handleResponse(KickRoomUsrRsp rspData, boolean isFromCache) {
        super.handleResponse(rspData, isFromCache);
        if (seatView.selfRef.get() != null) {
            if (rspData != null && rspData.eCode == 0) {
                Ark.send(new KickRoomUsrNotify((seatView.selfRef.get().seatInfo.getUserInfo()), 0, SessionCache.currentRoomInfo.tOwnerInfo));
            }
        }
    }
}

/*
 * Sends a take-seat request and posts its outcome as a RoomSeatResult event, pairing the response
 * with a null error, or a null response with the Volley error.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import tv.master.maimai.MaiMaiApi;

/**
 * 上麦请求
 */
final class OnRoomSeatEventRequest extends MaiMaiApi.OnRoomSeatRequest {
    OnRoomSeatEventRequest(OnRoomSeatReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Ark.send(new ChatRoomModel.RoomSeatResult(null, volleyError));
    }

    @Override
    public void onResponse(int code, OnRoomSeatRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        // Posted for any response code, so listeners decide what counts as success.
        Ark.send(new ChatRoomModel.RoomSeatResult(rsp, null));
    }
}

/*
 * Sends a set-seat request and posts its outcome as a SetSeatResult event, pairing the response
 * with a null error, or a null response with the Volley error.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.SetRoomSeatReq;
import com.dallevex.MaiMai.SetRoomSeatRsp;
import tv.master.maimai.MaiMaiApi;

/**
 * 设置麦位请求
 */
final class SetRoomSeatEventRequest extends MaiMaiApi.SetRoomSeatRequest {
    SetRoomSeatEventRequest(SetRoomSeatReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Ark.send(new ChatRoomModel.SetSeatResult(null, volleyError));
    }

    @Override
    public void onResponse(int code, SetRoomSeatRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        // Posted for any response code, so listeners must check the code to tell success from
        // failure.
        Ark.send(new ChatRoomModel.SetSeatResult(rsp, null));
    }
}

/*
 * Fetches room info and posts a RoomInfoResult event for every outcome: the response with a null
 * error, or a null response with the Volley error.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomInfoRsp;
import tv.master.maimai.MaiMaiApi;

/**
 * 获取房间信息请求
 */
final class RoomInfoEventRequest extends MaiMaiApi.GetRoomInfoRequest {
    RoomInfoEventRequest(GetRoomInfoReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Ark.send(new ChatRoomModel.RoomInfoResult(null, volleyError));
    }

    @Override
    public void onResponse(int code, GetRoomInfoRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        // Unlike GetRoomInfoNotifyRequest, the body is not checked, so listeners must handle
        // failure codes and missing room info.
        Ark.send(new ChatRoomModel.RoomInfoResult(rsp, null));
    }
}

/*
 * Fetches room info and posts a RoomInfoResult event on success. On failure it posts an empty
 * result only when notifyOnError is set, so a silent refresh leaves listeners untouched.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomInfoRsp;
import tv.master.maimai.MaiMaiApi;

/**
 * 获取房间信息请求，失败时是否通知由 notifyOnError 决定
 */
final class GetRoomInfoNotifyRequest extends MaiMaiApi.GetRoomInfoRequest {
    final boolean notifyOnError;

    GetRoomInfoNotifyRequest(GetRoomInfoReq req, boolean notify) {
        super(req);
        notifyOnError = notify;
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        if (notifyOnError) Ark.send(new ChatRoomModel.RoomInfoResult(null, volleyError));
    }

    @Override
    public void onResponse(int code, GetRoomInfoRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        // Success needs both a success code and non-null room info; a success code with no room
        // info counts as failure.
        if (isSuccessCode(rsp.eCode) && rsp.tRoomInfo != null) {
            Ark.send(new ChatRoomModel.RoomInfoResult(rsp, null));
        } else if (notifyOnError) {
            Ark.send(new ChatRoomModel.RoomInfoResult(null, null));
        }
    }
}

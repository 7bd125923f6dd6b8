/*
 * Sends a kick-user request and turns both outcomes into a KickUserResult event: the response with
 * a null error, or a null response with the Volley error.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.KickRoomUsrRsp;
import tv.master.maimai.MaiMaiApi;

/**
 * 踢人请求
 */
final class KickRoomUserRequest extends MaiMaiApi.KickRoomUsrRequest {
    KickRoomUserRequest(KickRoomUsrReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Ark.send(new ChatRoomModel.KickUserResult(null, volleyError));
    }

    @Override
    public void onResponse(int code, KickRoomUsrRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        // Posted for every response whatever its code, so listeners must check the code
        // themselves.
        Ark.send(new ChatRoomModel.KickUserResult(rsp, null));
    }
}

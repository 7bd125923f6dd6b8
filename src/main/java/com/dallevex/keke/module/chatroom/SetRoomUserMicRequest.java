/*
 * Sends a request to set a user's microphone and posts the outcome as a SetMicResult event: the
 * response with a null error, or a null response with the Volley error.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.SetRoomUserMICReq;
import com.dallevex.MaiMai.SetRoomUserMICRsp;
import tv.master.maimai.MaiMaiApi;

/**
 * 设置用户麦克风请求
 */
final class SetRoomUserMicRequest extends MaiMaiApi.SetRoomUserMICRequest {
    SetRoomUserMicRequest(SetRoomUserMICReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Ark.send(new ChatRoomModel.SetMicResult(null, volleyError));
    }

    @Override
    public void onResponse(int code, SetRoomUserMICRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        // Posted for any response code, so listeners must check the code to tell success from
        // failure.
        Ark.send(new ChatRoomModel.SetMicResult(rsp, null));
    }
}

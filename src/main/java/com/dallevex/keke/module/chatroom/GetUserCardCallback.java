/*
 * Runs a user-card request and reports both outcomes as a ChatRoomModel.UserCardResult event: the
 * response with a null error on success, or a null response with the Volley error on failure.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.GetUsrCardReq;
import com.dallevex.MaiMai.GetUsrCardRsp;
import tv.master.maimai.MaiMaiApi;

final class GetUserCardCallback extends MaiMaiApi.GetUsrCardRequest {
    GetUserCardCallback(GetUsrCardReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Ark.send(new ChatRoomModel.UserCardResult(null, volleyError));
    }

    @Override
    public void onSuccess(int i, GetUsrCardRsp getUsrCardRsp, boolean b) {
        super.onSuccess(i, getUsrCardRsp, b);
        Ark.send(new ChatRoomModel.UserCardResult(getUsrCardRsp, null));
    }
}

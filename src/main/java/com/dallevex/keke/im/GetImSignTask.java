/*
 * Requests the IM signature for the current user. A success code leads to IM login with the
 * request's id and the returned signature, which ImSignCallback continues. A failing code or a
 * network error posts ImLoginFailedEvent instead.
 */
package com.dallevex.keke.im;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.GetImSignReq;
import com.dallevex.MaiMai.GetImSignRsp;

import tv.master.maimai.MaiMaiApi;
import tv.master.module.im.tim.ImLoginManager;

class GetImSignTask extends MaiMaiApi.GetImSignRequest {

    final IMManager owner;

    GetImSignTask(IMManager owner, GetImSignReq req) {
        super(req);
        this.owner = owner;
    }

    @Override
    public void onResponse(int ret, GetImSignRsp rsp, boolean fromCache) {
        if (isSuccessCode(ret)) {
            // The id is read back from the sent request, so it is the uid string IMManager placed
            // there.
            ImLoginManager.login(((GetImSignReq) getRequest()).sId,
                    rsp.sSign, new ImSignCallback(this));
        } else {
            Ark.send(new ImEvents.ImLoginFailedEvent());
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Ark.send(new ImEvents.ImLoginFailedEvent());
    }
}

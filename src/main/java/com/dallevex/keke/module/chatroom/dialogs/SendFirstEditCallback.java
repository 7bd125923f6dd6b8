/*
 * Sends a SetDescTimeReq on behalf of RoomProfileDialog and logs the outcome under the dialog's
 * tag. A reply goes through the typed a method; a network error goes through onError.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.SetDescTimeReq;

import tv.master.maimai.MaiMaiApi;

class SendFirstEditCallback extends MaiMaiApi.SetDescTimeRequest {

    final RoomProfileDialog outer;

    SendFirstEditCallback(RoomProfileDialog outer, SetDescTimeReq req) {
        super(req);
        this.outer = outer;
    }

    @Override
    public void onResponse(Object response, boolean fromCache) {
        a((SetDescTimeReq) response, fromCache);
    }

    @Override
    public void a(SetDescTimeReq setDescTimeReq, boolean isFromCache) {
        // Both paths call the superclass first and then only log. Nothing is shown to the user.
        super.a(setDescTimeReq, isFromCache);
        Logger.info(outer.TAG, "sendFirstEdit  " + setDescTimeReq.toString());
    }

    @Override
    public void onError(VolleyError err) {
        super.onError(err);
        Logger.info(outer.TAG, "sendFirstEdit  " + err.getMessage());
    }
}

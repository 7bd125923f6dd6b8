/*
 * Adapts the MaiMai relation-list request to a ResponseCallback. After the base handling, a
 * success code passes the response to onSuccess, while any other code or a network error calls
 * onFailure.
 */
package com.dallevex.keke.module.friendship;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRelaListReq;
import com.dallevex.MaiMai.GetRelaListRsp;
import com.dallevex.keke.network.ResponseCallback;

import tv.master.maimai.MaiMaiApi;

class RelaListRequest extends MaiMaiApi.GetRelaListRequest {
    final RelaListFetcher fetcher;
    final ResponseCallback callback2;

    RelaListRequest(RelaListFetcher fetcher, GetRelaListReq req, ResponseCallback callback) {
        super(req);
        this.fetcher = fetcher;
        this.callback2 = callback;
    }

    @Override
    public void onResponse(int code, GetRelaListRsp rsp, boolean immediately) {
        super.onResponse(code, rsp, immediately);
        if (isSuccessCode(code)) {
            callback2.onSuccess(code, rsp);
        } else {
            // A bad code carries no VolleyError, so onFailure gets null here.
            callback2.onFailure(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        callback2.onFailure(error);
    }
}

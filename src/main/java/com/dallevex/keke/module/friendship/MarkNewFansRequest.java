/*
 * Sends the request that marks new fans as seen. On a success code it sets the cached new-fan
 * count to 0 and stores the info back, so the fans toast stops appearing; errors only go to the
 * base handler.
 */
package com.dallevex.keke.module.friendship;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRelaInfoRsp;
import com.dallevex.MaiMai.UpdateNewFanIdReq;
import com.dallevex.MaiMai.UpdateNewFanIdRsp;
import com.dallevex.keke.session.SessionCache;

import tv.master.maimai.MaiMaiApi;

class MarkNewFansRequest extends MaiMaiApi.UpdateNewFanIdRequest {
    final RelaListPresenter presenter;

    MarkNewFansRequest(RelaListPresenter presenter, UpdateNewFanIdReq req) {
        super(req);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int code, UpdateNewFanIdRsp rsp, boolean immediately) {
        super.onResponse(code, rsp, immediately);
        if (isSuccessCode(code)) {
            // With no cached info there is nothing to reset.
            GetRelaInfoRsp rsp1 = SessionCache.friendInfoCache.get();
            if (rsp1 != null) {
                rsp1.iNewFanNum = 0;
                SessionCache.friendInfoCache.set(rsp1);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }
}

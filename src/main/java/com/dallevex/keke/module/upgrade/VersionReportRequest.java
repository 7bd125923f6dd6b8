/*
 * Request carrying the version report that UpgradeHelper builds. Raw responses are cast to
 * CallJavaRsp and routed to the typed handler, which defers to the parent, and errors go to the
 * parent unchanged.
 */
package com.dallevex.keke.module.upgrade;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.CallJavaReq;
import com.dallevex.MaiMai.CallJavaRsp;

import tv.master.maimai.MaiMaiApi;

final class VersionReportRequest extends MaiMaiApi.CallJavaRequest {

    VersionReportRequest(CallJavaReq request) {
        super(request);
    }

    @Override
    public void onResponse(Object response, boolean isFromCache) {
        // The cast throws ClassCastException if the response is of any other type.
        onCallJavaResponse((CallJavaRsp)response, isFromCache);
    }

    @Override
    public void onCallJavaResponse(CallJavaRsp response, boolean isFromCache) {
        super.onCallJavaResponse(response, isFromCache);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }
}

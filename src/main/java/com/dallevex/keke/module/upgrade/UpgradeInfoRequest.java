/*
 * Upgrade-info request created by UpgradeInfoTask. Each response is logged and, when it asks for a
 * notice and carries a non-empty download URL, forwarded as an UpgradeInfoEvent through Ark.
 * Errors are passed to the parent and logged under the Upgrade tag.
 */
package com.dallevex.keke.module.upgrade;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetAppUpInfoReq;
import com.dallevex.MaiMai.GetAppUpInfoRsp;

import tv.master.maimai.MaiMaiApi;

class UpgradeInfoRequest extends MaiMaiApi.GetAppUpInfoRequest {

    final UpgradeInfoTask task;

    UpgradeInfoRequest(UpgradeInfoTask task, GetAppUpInfoReq request) {
        super(request);
        this.task = task;
    }

    @Override
    public void onUpgradeResponse(int iStatus, GetAppUpInfoRsp rsp, boolean isFromCache) {
        super.onUpgradeResponse(iStatus, rsp, isFromCache);
        Logger.debug("MaiMaiUI.getAppUpInfo--" + rsp);
        // A response with isNeedNotice set but an empty sUrl is dropped, because the dialog would
        // have nothing to download.
        if (rsp != null && rsp.isNeedNotice) {
            if (!TextUtils.isEmpty(rsp.sUrl)) {
                Ark.send(new UpgradeHelper.UpgradeInfoEvent(rsp));
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Logger.error("Upgrade", error);
    }

}

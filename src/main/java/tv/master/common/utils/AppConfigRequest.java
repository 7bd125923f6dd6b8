/*
 * Sends the app-config request and, on each response, passes it through the base delivery and then
 * into AppConfigUtil.applyAppConfig, so room sort types and websocket reconnect bounds follow the
 * server.
 */
package tv.master.common.utils;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetAppCfgReq;
import com.dallevex.MaiMai.GetAppCfgRsp;

import tv.master.maimai.MaiMaiApi.GetAppCfgRequest;

final class AppConfigRequest extends GetAppCfgRequest {
        AppConfigRequest(GetAppCfgReq req) {
            super(req);
        }

        @Override
        public void onResponse(Object response, boolean isSuccess) {
            // Casts the raw response to GetAppCfgRsp so the overriding deliver below runs; a
            // response of another type throws ClassCastException here.
            this.deliver((GetAppCfgRsp) response, isSuccess);
        }

        @Override
        public void deliver(GetAppCfgRsp rsp, boolean isSuccess) {
            super.deliver(rsp, isSuccess);
            AppConfigUtil.applyAppConfig(rsp);
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
        }
    }

/*
 * Reply handler for the gift send request built by GiftEventModule.onSendGift. When the eCode is
 * not a success code, it tells the user and posts the reason and code to crash reporting.
 */
package com.dallevex.keke.module.gifs;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.SendGiftReq;
import com.dallevex.MaiMai.SendGiftRsp;
import com.tencent.bugly.crashreport.CrashReport;

import tv.master.maimai.MaiMaiApi.SendGiftRequest;
import tv.master.common.utils.ToastUtil;

class SendGiftCallback extends SendGiftRequest {
    final GiftEventModule owner;

    SendGiftCallback(GiftEventModule giftEventModule, SendGiftReq req) {
        super(req);
        owner = giftEventModule;
    }

    @Override
    public void onResponse(int i2, SendGiftRsp sendGiftRsp, boolean b) {
        super.onResponse(i2, sendGiftRsp, b);
        // Success is judged by the response's eCode. Codes 254 and 255 get a fixed payment-failed
        // toast, and all other failures show the server's sReason.
        if (!isSuccessCode(sendGiftRsp.eCode)) {
            if (254 == sendGiftRsp.eCode || 255 == sendGiftRsp.eCode) {
               ToastUtil.show("支付失败");
            } else {
                ToastUtil.show(sendGiftRsp.sReason);
             }
            CrashReport.postCatchedException(new Throwable( sendGiftRsp.sReason + sendGiftRsp.eCode));
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }
}

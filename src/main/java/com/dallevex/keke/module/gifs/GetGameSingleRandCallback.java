/*
 * Seat emotion game request sent by GiftEventModule.onSendSeatEmotion. On top of the base request
 * handling, it only adds user feedback for one failure case.
 */
package com.dallevex.keke.module.gifs;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetGameSingleRandReq;
import com.dallevex.MaiMai.GetGameSingleRandRsp;

import tv.master.maimai.MaiMaiApi.GetGameSingleRandRequest;
import tv.master.common.utils.ToastUtil;

class GetGameSingleRandCallback extends GetGameSingleRandRequest {
    final GiftEventModule owner;

    GetGameSingleRandCallback(GiftEventModule giftEventModule, GetGameSingleRandReq req) {
        super(req);
        owner = giftEventModule;
    }

    @Override
    public void onResponse(int i2, GetGameSingleRandRsp getGameSingleRandRsp, boolean b) {
        super.onResponse(i2, getGameSingleRandRsp, b);
        // Failure is judged by the status argument i2, while the reason is read from the body's
        // eCode. Only eCode 119 shows the toast saying nobody is in the seat; other failures show
        // nothing here.
        if (!isSuccessCode(i2)) {
            if (119 == getGameSingleRandRsp.eCode) {
                ToastUtil.show("座位上没有人");
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }
}

/*
 * Handles the reply to a request to sit on a seat. It turns the server code into a success flag
 * with isSuccessCode and passes both to the seat's onSitDownResult while selfRef still yields the
 * view. A network error only logs and, if the view is reachable, shows a toast.
 */
package com.dallevex.keke.module.chatroom.widge;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class OnRoomSeatCallback extends MaiMaiApi.OnRoomSeatRequest {

    final ChatSeatView seatView;

    OnRoomSeatCallback(ChatSeatView seatView, OnRoomSeatReq reqData) {
        super(reqData);
        this.seatView = seatView;
    }

    @Override
    public void onResult(int callbackID, OnRoomSeatRsp rspData, boolean isFromCache) {
        super.onResult(callbackID, rspData, isFromCache);
        if (seatView.selfRef.get() != null) {

            boolean bSuccess = this.isSuccessCode(rspData.eCode);

            seatView.selfRef.get().onSitDownResult(rspData, bSuccess);

        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Logger.error(seatView.logTag, error);
        if (seatView.selfRef.get() != null) {
            ToastUtil.show("暂无网络，上麦失败 ");
        }
    }
}

/*
 * Runs a change-room-type request and hands both its success and error callbacks straight to the
 * parent request class, posting no event and touching no shared state.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.ChangeRoomTypeReq;
import com.dallevex.MaiMai.ChangeRoomTypeRsp;
import tv.master.maimai.MaiMaiApi;

final class ChangeRoomTypeCallback extends MaiMaiApi.ChangeRoomTypeRequest {
    ChangeRoomTypeCallback(ChangeRoomTypeReq req) {
        super(req);
    }

    @Override
    public void onSuccess(int i, ChangeRoomTypeRsp changeRoomTypeRsp, boolean b) {
        super.onSuccess(i, changeRoomTypeRsp, b);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }
}

/*
 * Runs a switch-room-lock request and reports either outcome as a ChatRoomModel.RoomLockResult
 * event: the response with a null error on success, or a null response with the Volley error on
 * failure.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.SwitchRoomLockReq;
import com.dallevex.MaiMai.SwitchRoomLockRsp;
import tv.master.maimai.MaiMaiApi;

final class SwitchRoomLockCallback extends MaiMaiApi.SwitchRoomLockRequest {
    SwitchRoomLockCallback(SwitchRoomLockReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // Listeners tell this failure apart by the null response field.
        Ark.send(new ChatRoomModel.RoomLockResult(null, volleyError));
    }

    @Override
    public void onSuccess(int i, SwitchRoomLockRsp switchRoomLockRsp, boolean b) {
        super.onSuccess(i, switchRoomLockRsp, b);
        Ark.send(new ChatRoomModel.RoomLockResult(switchRoomLockRsp, null));
    }
}

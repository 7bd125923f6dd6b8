/*
 * Handles the reply to a room-user list request made for a seat. On success it passes the list to
 * that seat's guest picker, but only while selfRef still yields the view. On failure it logs the
 * error and shows a toast.
 */
package com.dallevex.keke.module.chatroom.widge;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class GetRoomUsersCallback extends MaiMaiApi.GetRoomUsersRequest {

    final ChatSeatView seatView;

    GetRoomUsersCallback(ChatSeatView seatView, GetRoomUsersReq req) {
        super(req);
        this.seatView = seatView;
    }

    @Override
    public void onResult(int callbackID, GetRoomUsersRsp rspData, boolean isFromCache) {
        super.onResult(callbackID, rspData, isFromCache);
        if (seatView.selfRef.get() != null) {
            seatView.selfRef.get().showGuestPicker(rspData);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // The toast is shown whether or not selfRef still yields the seat view.
        Logger.error(seatView.logTag, error);
        ToastUtil.show("没有可以抱的用户了");
    }
}

/*
 * Runs a room-users request and posts a ChatRoomModel.RoomUsersResult event holding either the
 * response or the Volley error, with the other field null.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import tv.master.maimai.MaiMaiApi;

final class GetRoomUsersCallback extends MaiMaiApi.GetRoomUsersRequest {
    GetRoomUsersCallback(GetRoomUsersReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Ark.send(new ChatRoomModel.RoomUsersResult(null, volleyError));
    }

    @Override
    public void onSuccess(int msg, GetRoomUsersRsp getRoomUsersRsp, boolean isResponseOnTime) {
        super.onSuccess(msg, getRoomUsersRsp, isResponseOnTime);
        // The full response is logged before the event is posted.
        Logger.info("roominfoutils", getRoomUsersRsp.toString());
        Ark.send(new ChatRoomModel.RoomUsersResult(getRoomUsersRsp, null));
    }
}

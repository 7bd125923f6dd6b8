/*
 * Fetches the room record requested through UserManagerModule.onGetRoomInfo and makes it the
 * shared UserManagerModule.currentRoom, which the RoomController checks in the other tasks, the
 * adapter and the dialog read. On success it also hands the room to ListItem.updateLimits, whose
 * limits the dialog compares admin and speaker counts against. On any failure currentRoom is
 * cleared, and either way exactly one RoomInfoResult is posted, carrying the room only when
 * successful.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomInfoRsp;
import com.dallevex.keke.module.roomusermanager.adapter.ListItem;
import tv.master.maimai.MaiMaiApi;

/**
 * Description:获取房间信息，以便获取最新的管理员信息
 */

class GetRoomInfoTask extends MaiMaiApi.GetRoomInfoRequest {

    final UserManagerModule module;

    GetRoomInfoTask(UserManagerModule module, GetRoomInfoReq getRoomInfoReq) {
        super(getRoomInfoReq);
        this.module = module;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Clearing on error keeps a room from an earlier fetch from being used after a failed
        // refresh.
        UserManagerModule.currentRoom = null;
        Ark.send(new UserManagerEvents.RoomInfoResult(false, null));
    }

    @Override
    public void onResponse(int requestType, GetRoomInfoRsp getRoomInfoRsp, boolean isCache) {
        super.onResponse(requestType, getRoomInfoRsp, isCache);

        // A null body counts as failure even when the request type passes isSuccess, so tRoomInfo
        // is read only from a non-null response.
        boolean success = isSuccess(requestType) && getRoomInfoRsp != null;
        if (success) {
            UserManagerModule.currentRoom = getRoomInfoRsp.tRoomInfo;

            // 成功获取用户列表接口中各个权限数量上限，提供给页面使用
            ListItem.updateLimits(UserManagerModule.currentRoom);
        } else {
            UserManagerModule.currentRoom = null;
        }

        Ark.send(new UserManagerEvents.RoomInfoResult(success, success ? getRoomInfoRsp.tRoomInfo : null));

    }
}

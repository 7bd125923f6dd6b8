/*
 * Sends the permission request built by UserManagerModule.onBanUser and reports the outcome as a
 * BanUserResult carrying request.lTid. On success it removes the user from the admin set of
 * UserManagerModule.currentRoom through RoomController before posting the event, so listeners that
 * re-bind rows see the change. Errors and unsuccessful responses leave local room state untouched.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.SetRoomUserPMSNReq;
import com.dallevex.MaiMai.SetRoomUserPMSNRsp;
import com.dallevex.keke.module.chatroom.RoomController;
import tv.master.maimai.MaiMaiApi;

/**
 * Description:修改用户权限，成功后移除其管理员身份
 */
class BanUserTask extends MaiMaiApi.SetRoomUserPMSNRequest {

    final UserManagerModule module;
    final SetRoomUserPMSNReq request;

    BanUserTask(UserManagerModule module, SetRoomUserPMSNReq setRoomUserPMSNReq, SetRoomUserPMSNReq request) {
        super(setRoomUserPMSNReq);
        this.module = module;
        this.request = request;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Ark.send(new UserManagerEvents.BanUserResult(false, request.lTid));
    }

    @Override
    public void onResponse(int requestType, SetRoomUserPMSNRsp setRoomUserPMSNRsp, boolean isCache) {
        super.onResponse(requestType, setRoomUserPMSNRsp, isCache);
        // As in the other permission tasks, only the base isSuccess check on requestType decides
        // the branch; the response body is ignored.
        if(isSuccess(requestType)) {
            RoomController.removeAdmin(UserManagerModule.currentRoom, request.lTid);
            Ark.send(new UserManagerEvents.BanUserResult(true, request.lTid));
        } else {
            Ark.send(new UserManagerEvents.BanUserResult(false, request.lTid));
        }
    }
}

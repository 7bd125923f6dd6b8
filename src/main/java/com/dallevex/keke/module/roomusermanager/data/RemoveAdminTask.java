/*
 * Sends the request built by UserManagerModule.onRemoveAdmin, which UserManagerDialog issues in
 * MODE_PENDING, and reports a RemoveAdminResult carrying request.lTid. A successful response adds
 * the user to the speaker set of UserManagerModule.currentRoom through RoomController before the
 * event is posted. That speaker count is what the dialog compares with ListItem.maxReceptionist
 * before allowing the next request.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.SetRoomUserPMSNReq;
import com.dallevex.MaiMai.SetRoomUserPMSNRsp;
import com.dallevex.keke.module.chatroom.RoomController;
import tv.master.maimai.MaiMaiApi;

/**
 * Description:设置用户为接待
 */
class RemoveAdminTask extends MaiMaiApi.SetRoomUserPMSNRequest {

    final UserManagerModule module;
    final SetRoomUserPMSNReq request;

    RemoveAdminTask(UserManagerModule module, SetRoomUserPMSNReq setRoomUserPMSNReq, SetRoomUserPMSNReq request) {
        super(setRoomUserPMSNReq);
        this.module = module;
        this.request = request;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Ark.send(new UserManagerEvents.RemoveAdminResult(false, request.lTid));
    }

    @Override
    public void onResponse(int requestType, SetRoomUserPMSNRsp setRoomUserPMSNRsp, boolean isCache) {
        super.onResponse(requestType, setRoomUserPMSNRsp, isCache);
        // Only the base isSuccess check on requestType decides the branch; failures change no
        // local state.
        if(isSuccess(requestType)) {
            RoomController.addSpeaker(UserManagerModule.currentRoom, request.lTid);
            Ark.send(new UserManagerEvents.RemoveAdminResult(true, request.lTid));
        } else {
            Ark.send(new UserManagerEvents.RemoveAdminResult(false, request.lTid));
        }
    }
}

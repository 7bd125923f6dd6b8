/*
 * Handles the reply to a set-room-user-permission request for one target user and reports the
 * outcome for that user as an UnbanUserResult event. On a success code it first removes the user
 * from the current room's speakers and then sends a true result. A failure code or a network error
 * sends false.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.SetRoomUserPMSNReq;
import com.dallevex.MaiMai.SetRoomUserPMSNRsp;
import com.dallevex.keke.module.chatroom.RoomController;
import tv.master.maimai.MaiMaiApi;

class SetPmsnCallback extends MaiMaiApi.SetRoomUserPMSNRequest {
    final UserManagerModule presenter;
    final SetRoomUserPMSNReq request;
    /**
     * req goes to the superclass constructor, and request supplies the target uid lTid that every
     * result event carries.
     */
    SetPmsnCallback(UserManagerModule presenter, SetRoomUserPMSNReq req, SetRoomUserPMSNReq request) {
        super(req);
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Ark.send(new UserManagerEvents.UnbanUserResult(false, request.lTid));
    }

    @Override
    public void onResponse(int _ret, SetRoomUserPMSNRsp response, boolean purge) {
        super.onResponse(_ret, response, purge);
        if (isSuccessCode(_ret)) {
            // The speaker is removed before the event is sent, so the room state already excludes
            // the user when the success result goes out.
            RoomController.removeSpeaker(UserManagerModule.currentRoom, request.lTid);
            Ark.send(new UserManagerEvents.UnbanUserResult(true, request.lTid));
        } else {
            Ark.send(new UserManagerEvents.UnbanUserResult(false, request.lTid));
        }
    }
}

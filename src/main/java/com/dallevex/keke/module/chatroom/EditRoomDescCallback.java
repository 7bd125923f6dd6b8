/*
 * Runs an edit-room-description request and turns either outcome into a
 * ChatRoomModel.EditDescResult event on the Ark bus, so listeners wait for one event type whether
 * the call worked or not.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.MaiMai.EditRoomDescRsp;
import tv.master.maimai.MaiMaiApi;

final class EditRoomDescCallback extends MaiMaiApi.EditRoomDescRequest {
    EditRoomDescCallback(EditRoomDescReq req) {
        super(req);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // The response field is null here and the error set, which is how a listener tells failure
        // from success.
        Ark.send(new ChatRoomModel.EditDescResult(null, volleyError));
    }

    @Override
    public void onSuccess(int i, EditRoomDescRsp editRoomDescRsp, boolean b) {
        super.onSuccess(i, editRoomDescRsp, b);
        Ark.send(new ChatRoomModel.EditDescResult(editRoomDescRsp, null));
    }
}

/*
 * Request for editing a room description built from an EditRoomDescReq; both the response and
 * error hooks only call the superclass versions, so the base request type handles the outcome.
 */
package tv.master.module.login;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.MaiMai.EditRoomDescRsp;

import tv.master.maimai.MaiMaiApi;

class EditRoomDescCallback extends MaiMaiApi.EditRoomDescRequest {
    final LoginModule manager;

    EditRoomDescCallback(LoginModule loginModule, EditRoomDescReq editRoomDescReq) {
        super(editRoomDescReq);
        manager = loginModule;
    }

    @Override
    public void callback(int requestId, EditRoomDescRsp rsp, boolean isCache) {
        super.callback(requestId, rsp, isCache);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }
}

/*
 * Receives the reply to a room-title edit sent by UpdateRoomNameClickListener. It shows a toast
 * for the outcome and closes UpdateRoomNameDialog on both success and error.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.MaiMai.EditRoomDescRsp;
import com.dallevex.keke.session.ErrorMessages;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class EditRoomDescCallback extends MaiMaiApi.EditRoomDescRequest {

    final UpdateRoomNameClickListener outer;

    EditRoomDescCallback(UpdateRoomNameClickListener outer, EditRoomDescReq param) {
        super(param);
        this.outer = outer;
    }

    @Override
    public void a(int reqId, EditRoomDescRsp rsp, boolean isFromCache) {
        super.a(reqId, rsp, isFromCache);
        // On a non-success code, the room error message for that code is shown. If that message is
        // empty, the generic edit-failed toast is shown instead.
        if(isSuccessCode(rsp.eCode)){
            ToastUtil.show("编辑成功");
        }else {
            String tips = ErrorMessages.getRoomErrorMessage(rsp.eCode);
            if(!TextUtils.isEmpty(tips)){
                ToastUtil.show(tips);
            }else {
                ToastUtil.show("编辑失败");
            }
        }
        // outer.outer is the UpdateRoomNameDialog. It is dismissed whether the edit succeeded or
        // not.
        outer.outer.dismiss();
    }

    @Override
    public void onError(VolleyError error) {
        // On a network failure, the error is logged and only the generic failure toast is shown,
        // since there is no code to map.
        super.onError(error);
        Logger.error("", error);
        ToastUtil.show("编辑失败");
        outer.outer.dismiss();
    }
}

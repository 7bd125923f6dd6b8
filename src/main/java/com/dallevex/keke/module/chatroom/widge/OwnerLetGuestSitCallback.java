/*
 * Handles the reply when the owner seats a chosen guest. Success shows a toast; failure shows a
 * dialog with the room error text for the code. In both cases the guest list dialog that started
 * the request is then closed. Each path acts only while the seat's registered flag is false and
 * selfRef still yields the view.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.ui.DialogConstants;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class OwnerLetGuestSitCallback extends MaiMaiApi.OnRoomSeatRequest {

    final RoomUserPickListener listener;

    OwnerLetGuestSitCallback(RoomUserPickListener listener, OnRoomSeatReq reqData) {
        super(reqData);
        this.listener = listener;
    }

    @Override
    public void onResult(int callbackID, OnRoomSeatRsp rspData, boolean isFromCache) {
        super.onResult(callbackID, rspData, isFromCache);
        if (!listener.seatView.registered && listener.seatView.selfRef.get() != null) {
            if (isSuccessCode(rspData.eCode)) {
                ToastUtil.show("抱上麦成功");
            } else {
                // An empty lookup falls back to the generic failure text.
                String errorMsg = ErrorMessages.getRoomErrorMessage(rspData.eCode);
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "抱用户上麦失败";
                }
                // The seat view's context must be a FragmentActivity, or this cast throws
                // ClassCastException.
                DialogConstants.createDialog((FragmentActivity) listener.seatView.selfRef.get().getContext())
                        .setText(errorMsg)
                        .setPositive("确认", (View.OnClickListener) null)
                        .show();
            }

            // The guest list dialog is dismissed whatever the outcome.
            listener.dialog.dismiss();
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Logger.error(listener.seatView.logTag, error);
        if (!listener.seatView.registered && listener.seatView.selfRef.get() != null) {
            DialogConstants.createDialog((FragmentActivity) listener.seatView.selfRef.get().getContext())
                    .setText("抱用户上麦失败")
                    .setPositive("确认", (View.OnClickListener) null)
                    .show();
            // Unlike onResult, the error path always uses the fixed failure text, since there is
            // no response code to look up.
            listener.dialog.dismiss();
        }
    }

}

/*
 * Sends a request to put another user on a seat and reports the result to the operator in the
 * given activity instead of posting a result event. Success shows a toast, and a user who is no
 * longer in the room gets its own toast. Any other error code, or a network failure, opens a
 * failure dialog.
 */
package com.dallevex.keke.module.chatroom;

import android.support.v4.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.MrcResult;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import com.dallevex.keke.ui.DialogConstants;
import tv.master.common.base.DataHolders;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

/**
 * 抱用户上麦请求
 */
final class PickUpSeatRequest extends MaiMaiApi.OnRoomSeatRequest {
    final FragmentActivity activity;

    PickUpSeatRequest(OnRoomSeatReq req, FragmentActivity activity) {
        super(req);
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, OnRoomSeatRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        if (isSuccessCode(rsp.eCode)) {
            ToastUtil.show("抱上麦成功");
        } else {
            // Checked before the ban code, so a missing user never gets the dialog.
            if (rsp.eCode == MrcResult.CODE_ROOM_USR_NOFOUND) {
                ToastUtil.show("此用户已退出房间");
            } else {
                if (rsp.eCode == MrcResult.CODE_USER_BAN) {
                    // A ban code also posts a TimeStamp event with 0 before the dialog opens.
                    Ark.send(new DataHolders.TimeStamp(0L));
                }
                DialogConstants.createDialog(activity)
                        .setText("抱用户上麦失败")
                        .setPositive("确认", null)
                        .show();
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Logger.error("", volleyError);
        DialogConstants.createDialog(activity)
                .setText("抱用户上麦失败")
                .setPositive("确认", null)
                .show();
    }
}

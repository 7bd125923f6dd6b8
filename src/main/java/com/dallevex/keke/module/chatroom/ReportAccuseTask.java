/*
 * Sends a room report to the server and shows the outcome as a toast. The toast text comes from
 * string resources, read through the confirm listener's menu owner and its activity.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.AccuseReq;
import com.dallevex.MaiMai.ChangeRoomTypeRsp;
import com.dallevex.keke.R;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

/**
 * 举报请求
 */
class ReportAccuseTask extends MaiMaiApi.AccuseRequest {
    final ReportConfirmListener listener;

    ReportAccuseTask(ReportConfirmListener listener, AccuseReq accuseRequest) {
        super(accuseRequest);
        this.listener = listener;
    }

    @Override
    public void onResponse(int code, ChangeRoomTypeRsp rsp, boolean fromCache) {
        super.onResponse(code, rsp, fromCache);
        // Success is judged by the code argument, not a field of the body; any non-success code
        // shows the failure text.
        if (isSuccessCode(code)) {
            ToastUtil.show(listener.dialogOwner.activity.getString(R.string.report_success));
        } else {
            ToastUtil.show(listener.dialogOwner.activity.getString(R.string.report_failed));
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        ToastUtil.show(listener.dialogOwner.activity.getString(R.string.report_failed));
    }
}

/*
 * Handles the report dialog's confirm button: an empty reason shows a prompt toast, otherwise a
 * report for the current room is built and sent.
 */
package com.dallevex.keke.module.chatroom;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.MaiMai.AccuseReq;
import com.dallevex.keke.session.UserIdBuilder;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import tv.master.common.utils.ToastUtil;

/**
 * 确认举报
 */
class ReportConfirmListener implements OnInputClickListener {
    final MoreMenuItemClickListener dialogOwner;

    ReportConfirmListener(MoreMenuItemClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(String s, View view) {
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show("请写下举报原因");
        } else {
            // Arguments go in this order: user id, room id, the constant 1, an empty string, then
            // the typed reason.
            new ReportAccuseTask(this, new AccuseReq(UserIdBuilder.buildUserId(), dialogOwner.activity.mRoomId, 1, "", s)).execute();
        }
    }
}

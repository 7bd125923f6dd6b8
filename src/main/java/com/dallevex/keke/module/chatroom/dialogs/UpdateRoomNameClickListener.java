/*
 * Handles the save button of UpdateRoomNameDialog. An empty field shows a prompt toast. Otherwise
 * it sends an edit request with the new title, and EditRoomDescCallback handles the reply.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.keke.session.UserIdBuilder;

import tv.master.common.utils.ToastUtil;

class UpdateRoomNameClickListener implements View.OnClickListener {

    final UpdateRoomNameDialog outer;
    final EditText text;

    UpdateRoomNameClickListener(UpdateRoomNameDialog outer, EditText text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(text.getText())) {
            ToastUtil.show("请输入修改的房间标题");
        } else {
            // The cover URL, notice and uid come from the dialog's static roomInfo, which
            // newInstance must have set. Unlike DescUpdateRunnable, the title is not trimmed, so
            // surrounding spaces are sent as typed.
            new EditRoomDescCallback(this,
                    new EditRoomDescReq(UserIdBuilder.buildUserId(),
                            text.getText().toString(), UpdateRoomNameDialog.roomInfo.sCoverUrl,
                            UpdateRoomNameDialog.roomInfo.sNotice, UpdateRoomNameDialog.roomInfo.lUid)
            ).execute();
        }
    }
}

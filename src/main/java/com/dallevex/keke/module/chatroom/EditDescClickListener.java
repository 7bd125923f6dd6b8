/*
 * Sends the notice typed into the activity's editor to the server as a room description edit,
 * keeping the room's current name, cover and owner id.
 */
package com.dallevex.keke.module.chatroom;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.keke.session.UserIdBuilder;
import tv.master.common.utils.ToastUtil;

/**
 * 编辑房间公告点击
 */
class EditDescClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    EditDescClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mRoomInfo != null) {
            // Whitespace-only input is rejected with a toast, but the text that is sent is not
            // trimmed; nothing happens at all before room info has loaded.
            if (TextUtils.isEmpty(activity.mNoticeEdit.getText().toString().trim())) {
                ToastUtil.show("请输入修改的房间公告");
            } else {
                RoomController.editRoomDesc(new EditRoomDescReq(UserIdBuilder.buildUserId(), activity.mRoomInfo.sName, activity.mRoomInfo.sCoverUrl,
                        activity.mNoticeEdit.getText().toString(), activity.mRoomInfo.lUid));
            }
        }
    }
}

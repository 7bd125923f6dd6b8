/*
 * Validates a completed room password and, when it is valid, asks the app to join the room with
 * it.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;

import com.duowan.ark.Ark;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.floatwindow.FloatMessages;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.widget.PasswordInputView;
import tv.master.common.utils.StringUtils;
import tv.master.common.utils.ToastUtil;

class EnterRoomPasswordListener implements PasswordInputView.OnCompleteListener {
    final EnterRoomPasswordDialog owner;

    EnterRoomPasswordListener(EnterRoomPasswordDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onComplete(String content, boolean complete) {
        // Partial input is ignored, and the toasts below only appear once the input reports
        // completion.
        if (complete) {
            // The rules apply in order: exactly 4 characters, not 0000, then all digits. For
            // example, "0000" hits the first toast and "12a4" hits the second.
            if (!TextUtils.isEmpty(content) && content.length() == 4) {
                if (content.equals("0000")) {
                    ToastUtil.show("输入密码不能为0000");
                } else if (!StringUtils.isNumeric(content)) {
                    ToastUtil.show("请输入纯数字密码");
                } else {
                    // If the audio engine reports a non-empty channel, refresh events are
                    // broadcast and that channel is left before the new join.
                    if (AudioEngineManager.getInstance().getEngineConfig() != null && !TextUtils.isEmpty(AudioEngineManager.getInstance().getEngineConfig().mChannel)) {
                        Ark.send(new ChatRoomModel.RefreshOpenCall());
                        Ark.send(new FloatMessages.RefreshEvent());
                        AudioEngineManager.getInstance().leaveChannel();
                    }
                    // roomId is stored in SessionCache.currentRoomId, then the request carries
                    // both roomId and password.
                    SessionCache.currentRoomId = owner.roomId;
                    SessionCache.isReconnecting = true;
                    // The pair carries the room id and the password. The outcome returns as events
                    // handled by EnterRoomPasswordDialog.
                    Ark.send(new ChatRoomModel.UidTitlePair(owner.roomId, content));
                }

            } else {
                ToastUtil.show("请输入房间密码");
            }
        }
    }
}

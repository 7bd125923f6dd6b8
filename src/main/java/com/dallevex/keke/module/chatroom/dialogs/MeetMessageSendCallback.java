package com.dallevex.keke.module.chatroom.dialogs;

import com.duowan.ark.util.Logger;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.model.business.ImMessageInfo;

/**
 * Result of the greeting sent to the room owner: a failure is logged; either way the chat lists
 * redraw, so the message shows its final state.
 */
class MeetMessageSendCallback implements ResultCallback<ImMessageInfo> {
    final MeetDialog dialog;

    MeetMessageSendCallback(MeetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.error("chat.meet", "send meet message failed: " + code + " " + desc);
        MessageEvent.getInstance().dispatch(null);
    }

    @Override
    public void onSuccess(ImMessageInfo data) {
        MessageEvent.getInstance().dispatch(null);
    }
}

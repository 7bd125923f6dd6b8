/*
 * Result callback for an IM message tied to a MeetDialog. On success it dispatches a MessageEvent
 * with a null payload, and errors are ignored.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.model.business.ImMessageInfo;

class ImRoomCallback implements ResultCallback<ImMessageInfo> {
    final MeetDialog owner;

    ImRoomCallback(MeetDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onSuccess(ImMessageInfo value) {
        MessageEvent.getInstance().dispatch(null);
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }
}

/*
 * Builds a notice with the router's default text for the current session room and posts it as a
 * NoticeEvent.
 */
package com.dallevex.keke.module.chatroom;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.MessageNotice;
import com.dallevex.MaiMai.SenderInfo;
import com.dallevex.keke.chat.ChatEvents;
import com.dallevex.keke.router.PlaneRouter;
import com.dallevex.keke.session.SessionCache;

/**
 * 发送公告任务
 */
class SendNoticeRunnable implements Runnable {
    final ChatRoomActivity activity;

    SendNoticeRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageNotice msgNotice = new MessageNotice();
        msgNotice.tUserInfo = new SenderInfo();
        // The sender has uid 0 and an empty nickname, so no user is named.
        msgNotice.tUserInfo.lUid = 0L;
        msgNotice.tUserInfo.sNickName = "";
        // Takes the room id from SessionCache, not from the activity.
        msgNotice.lRoomId = SessionCache.currentRoomId;
        msgNotice.eType = 0;
        msgNotice.sContent = PlaneRouter.DEFAULT_TEXT;
        Ark.send(new ChatEvents.NoticeEvent(msgNotice));
    }
}

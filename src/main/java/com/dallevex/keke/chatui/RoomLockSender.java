/*
 * Wraps a room lock notification in a RoomLockEvent and posts it through Ark.send to whatever
 * receives that event type.
 */
package com.dallevex.keke.chatui;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.RoomLockNotify;
import com.dallevex.keke.chatui.model.ChatModels;

public class RoomLockSender {


    /**
     * 房间锁定通知
     */
    public static void sendRoomLock(RoomLockNotify notify) {
        Ark.send(new ChatModels.RoomLockEvent(notify));
    }
}

/*
 * Holds one row of the chat meet table as filled by ChatMeetDao.queryMeetInfo: the room id, the
 * saved date text and the user id, and it can be written with Java serialization.
 */
package com.dallevex.keke.module.chatroom.table;

import java.io.Serializable;

public class ChatMeetInfo implements Serializable {

    private long roomId;
    private String saveTime;
    private long useId;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long chatId) {
        this.roomId = chatId;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public long getUseId() {
        return useId;
    }

    public void setUseId(long useId) {
        this.useId = useId;
    }
}

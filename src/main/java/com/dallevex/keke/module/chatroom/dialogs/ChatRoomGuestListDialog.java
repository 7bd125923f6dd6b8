/*
 * Guest-list variant of the room user list. Being this subclass is what makes the parent filter
 * out users and hide the kick button and state badges.
 */
package com.dallevex.keke.module.chatroom.dialogs;

public class ChatRoomGuestListDialog extends ChatRoomUserListDialog {
    public ChatRoomGuestListDialog() {
    }

    public static ChatRoomGuestListDialog newInstance() {
        ChatRoomGuestListDialog d = new ChatRoomGuestListDialog();
        d.setCanceledBack(true);
        d.setCanceledOnTouchOutside(true);
        d.setGravity(17);
        d.setBackgroundColor(0);
        return d;
    }
}

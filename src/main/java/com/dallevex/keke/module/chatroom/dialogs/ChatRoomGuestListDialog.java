package com.dallevex.keke.module.chatroom.dialogs;

/**
 * Being this subclass turns management off, because canManage() returns false for it.
 */
public class ChatRoomGuestListDialog extends ChatRoomUserListDialog {
    public ChatRoomGuestListDialog() {
    }

    public static ChatRoomGuestListDialog newInstance() {
        ChatRoomGuestListDialog d = new ChatRoomGuestListDialog();
        d.b(true);
        d.a(true);
        d.b(17);
        d.d(0);
        return d;
    }
}

package tv.master.module.im.ui.chat;

import java.util.List;

import tv.master.module.im.model.business.MessageInfo2;

/**
 * Implemented by the chat screen. ChatHistoryCallback delivers loaded history through
 * loadMessages; ChatInputView sends through showWaitingPermissionTip (text), showAttractionEmpty
 * (gallery) and showAdminPermissionTip (camera).
 */
public interface ChatView {
    void loadMessages(List<MessageInfo2> messages);

    void appendMessage(MessageInfo2 message2);

    void showRichEmpty();
    void onMessageInserted(MessageInfo2 info2);

    void showAttractionEmpty();

    void showAdminPermissionTip();

    void showWaitingPermissionTip();

    void onMessageError(int code, String desc, MessageInfo2 message);
}

package tv.master.module.im.ui.chat;

import java.util.List;

import tv.master.module.im.model.business.MessageInfo2;

/**
 * Implemented by the chat screen. ChatHistoryCallback delivers loaded history through
 * showMessages.
 */
public interface ChatView {
    void showMessages(List<MessageInfo2> messages);

    void addMessage(MessageInfo2 message2);

    void clearMessages();
    void removeMessage(MessageInfo2 info2);

    void showLoading();

    void hideLoading();

    void loadMore();

    void onSendFailed(int code, String desc, MessageInfo2 message);
}

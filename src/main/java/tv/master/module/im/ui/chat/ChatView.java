package tv.master.module.im.ui.chat;

import java.util.List;

import tv.master.module.im.model.business.MessageInfo2;

/**
 * Implemented by the chat screen. ChatHistoryCallback delivers loaded history through
 * loadMessages; ChatInputView sends through sendText (text), pickImage
 * (gallery) and takePhoto (camera).
 */
public interface ChatView {
    void loadMessages(List<MessageInfo2> messages);

    void appendMessage(MessageInfo2 message2);

    void clearMessages();
    void onMessageInserted(MessageInfo2 info2);

    void pickImage();

    void takePhoto();

    void sendText();

    void onMessageError(int code, String desc, MessageInfo2 message);
}

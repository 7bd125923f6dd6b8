package tv.master.module.im.ui.chat;

import java.util.List;

import tv.master.module.im.model.business.ImMessageInfo;

/**
 * Implemented by the chat screen. ChatHistoryCallback delivers loaded history through
 * loadMessages; ChatInputView sends through sendText (text), pickImage
 * (gallery) and takePhoto (camera).
 */
public interface ChatView {
    void loadMessages(List<ImMessageInfo> messages);

    void appendMessage(ImMessageInfo message2);

    void clearMessages();
    void onMessageInserted(ImMessageInfo info2);

    void pickImage();

    void takePhoto();

    void sendText();

    void onMessageError(int code, String desc, ImMessageInfo message);
}

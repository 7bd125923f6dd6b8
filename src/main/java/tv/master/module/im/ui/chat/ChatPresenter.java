/*
 * Links the chat screen to the IM layer for one conversation, which ConversationUtil resolves
 * once. subscribeEvents must be called to register for message and user events and to start the
 * first history load, and unsubscribeEvents to stop. An outgoing message is dispatched as an event
 * right away, so the view shows it through the same update path as received ones. update keeps
 * only message events for this conversation and reloads history on user events.
 */
package tv.master.module.im.ui.chat;

import android.support.annotation.Nullable;

import java.util.Observable;
import java.util.Observer;

import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.event.UserEvent;
import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.model.business.ImMessageInfo;
import tv.master.module.im.tim.ConversationUtil;

public class ChatPresenter implements Observer {
    private final static String TAG = "ChatPresenter";


    ChatView view;
    private ConversationInfo conversation;
    /**
     * Number of messages asked for per history page.
     */
    private final int pageSize = 20;

    public ChatPresenter(ChatView view, String identify, HYIMConversationType conversationType) {
        this.view = view;
        conversation = ConversationUtil.getConversation(conversationType, identify);
    }

    public void subscribeEvents(){
        MessageEvent.getInstance().addObserver(this);
        UserEvent.getInstance().addObserver(this);
        loadHistory(null);
    }

    public void unsubscribeEvents(){
        MessageEvent.getInstance().deleteObserver(this);
        UserEvent.getInstance().deleteObserver(this);
    }

    public ConversationInfo getConversation() {
        return conversation;
    }

    public void sendMessage(final ImMessageInfo msg) {
        // The dispatch follows the start of the send at once, so the message is shown before the
        // result arrives; PresenterCallback handles that result later.
        ConversationUtil.sendMessage(msg, conversation, new PresenterCallback(this, msg));
        MessageEvent.getInstance().dispatch(msg);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            if (arg instanceof ImMessageInfo || arg == null) {
                // 将消息显示在聊天界面
                ImMessageInfo message = (ImMessageInfo) arg;
                // A null argument, sent after a successful send, always passes. Otherwise both the
                // peer and the TIM type must equal this conversation's; for example, a C2C message
                // from another peer is ignored.
                if (message == null || (message.getMessage().getConversation().getPeer().equals(conversation.getPeer()) && message.getMessage().getConversation().getType() == conversation.getType().getType())) {
                    view.appendMessage((ImMessageInfo) arg);
                    markRead();
                }
            }
        }else if(o instanceof  UserEvent){
            // After a user event the list is emptied and the first page is loaded again.
            view.clearMessages();
            loadHistory(null);
        }
    }

    // 加载更多
    boolean loading = false;

    public void loadHistory(@Nullable ImMessageInfo lastMessage) {
        if (loading) {
            return;
        }
        loading = true;
        ConversationUtil.getMessages(pageSize, conversation, lastMessage, new ChatHistoryCallback(this));
    }

    public void markRead() {
        ConversationUtil.markRead(conversation);
    }
}

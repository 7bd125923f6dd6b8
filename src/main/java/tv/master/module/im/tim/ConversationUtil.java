/*
 * Each method either wraps the SDK conversation held by a ConversationInfo in a TIMConversationExt
 * or goes through the TIMManager singletons. Reading the last message, the unread count or the
 * conversation list, and deleting a conversation, all return directly. Fetching a page of messages
 * and sending a message are asynchronous: MessageListCallback and MessageCallback turn the SDK
 * results into ImMessageInfo objects and pass them to the caller's ResultCallback.
 */
package tv.master.module.im.tim;

import android.text.SpannableStringBuilder;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.List;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.MessageItem;
import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.model.business.ImMessageInfo;

/**
 * Thin static wrappers over the IM SDK conversation calls, converting SDK objects into
 * ConversationInfo and ImMessageInfo.
 */
public class ConversationUtil {

    /**
     * Asks the SDK for at most one latest message and wraps element 0, so the conversation must
     * hold at least one message; on an empty list get(0) throws.
     */
    public static ImMessageInfo getLastMessage(ConversationInfo conversationInfo) {
        TIMConversationExt conversationExt = new TIMConversationExt(conversationInfo.getConversation());
        List<TIMMessage> messageList = conversationExt.getLastMsgs(1);
        return new ImMessageInfo(messageList.get(0));
    }

    /**
     * Converts the app's conversation type to the SDK type code and wraps the SDK conversation for
     * that type and peer in a new ConversationInfo.
     */
    public static ConversationInfo getConversation(HYIMConversationType conversationType,
                                                    String peer) {
        return new ConversationInfo(TIMManager.getInstance().getConversation(
                conversationType.getType(), peer));
    }

    public static List<TIMConversation> getConversationList() {
        return TIMManagerExt.getInstance().getConversationList();
    }

    public static boolean deleteConversation(HYIMConversationType conversationType,
                                             String peer) {
        // Removes both the conversation and its locally stored messages; the boolean is whatever
        // the SDK returns.
        return TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(
                conversationType.getType(), peer);
    }

    /**
     * Requests up to number messages, anchored at lastMessage's SDK message when one is given and
     * at null otherwise, and delivers the page through MessageListCallback.
     */
    public static void getMessages(final int number, final ConversationInfo conversationInfo,
                                   final ImMessageInfo lastMessage,
                                   final ResultCallback<List<ImMessageInfo>> callback) {
        // Any exception thrown while setting up the request is only printed, and then the callback
        // is never called.
        try {
            TIMConversationExt conversationExt = new TIMConversationExt(conversationInfo.getConversation());
            TIMMessage lastTIMMessage = null;
            if (lastMessage != null) {
                lastTIMMessage = lastMessage.getMessage();
            }
            //获取此会话的消息
            conversationExt.getMessage(number, lastTIMMessage, new MessageListCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getUnreadCount(ConversationInfo conversationInfo) {
        return new TIMConversationExt(conversationInfo.getConversation()).getUnreadMessageNum();
    }

    public static void markRead(ConversationInfo conversationInfo) {
        try {
            // Both arguments are null, so no particular message and no completion callback are
            // given and the outcome is not reported; exceptions are printed and swallowed.
            new TIMConversationExt(conversationInfo.getConversation()).setReadMessage(null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SpannableStringBuilder getDisplayText(MessageItem messageItem) {
        // A null item gives null rather than an empty summary.
        return messageItem == null ? null : messageItem.getSummary();
    }

    public static long getMessageTime(ImMessageInfo messageInfo) {
        // A null message gives 0; otherwise the value is the SDK message's own timestamp.
        return messageInfo == null ? 0 : messageInfo.getMessage().timestamp();
    }

    /**
     * The callback receives the sent message wrapped in a new ImMessageInfo.
     */
    public static void sendMessage(ImMessageInfo message, ConversationInfo conversation,
                                    ResultCallback<ImMessageInfo> callback) {
        conversation.getConversation().sendMessage(message.getMessage(), new MessageCallback(callback));
    }

}

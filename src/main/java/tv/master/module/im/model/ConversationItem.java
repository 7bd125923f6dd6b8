/*
 * Wraps a ConversationInfo for the conversation list and copies its type and peer into the
 * base-class fields used for equality and hashing. Title, name and summary are read from the
 * contact profile and the last message, and open launches ChatActivity with them.
 */
package tv.master.module.im.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import tv.master.module.im.model.business.ContactInfo;
import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.tim.ConversationUtil;
import tv.master.module.im.ui.chat.ChatActivity;

/**
 * 每个会话单元格的数据类型，提供基础展示需求
 */
public class ConversationItem extends ChatItem {

    private ConversationInfo conversation;


    /**
     * Instantiates a new Conversation item.
     *
     * @param conversation the conversation
     */
    public ConversationItem(ConversationInfo conversation) {
        this.conversation = conversation;
        // type and conversationId are copied only here; setConversation does not update them, so
        // equality keeps the original peer.
        this.type = conversation.getType();
        this.conversationId = conversation.getPeer();
    }


    /**
     * Gets conversation.
     *
     * @return the conversation
     */
    public ConversationInfo getConversation() {
        return conversation;
    }

    /**
     * Sets conversation.
     *
     * @param conversation the conversation
     */
    public void setConversation(ConversationInfo conversation) {
        this.conversation = conversation;
    }

    @Override
    public String getTitle() {
        String title = "";
        // Only C2C conversations get a title, taken from the profile remark; other types and a
        // missing profile give an empty string.
        switch (type) {
            case C2C:
                ContactInfo profile = conversation.getProfile();
                if (profile != null) {
                    title = profile.getRemark();
                }
                break;
            default:break;
        }
        return title;
    }


    @Override
    public void open(Context context) {
        // Title and name are computed at click time, so the chat screen receives the current
        // remark and nickname.
        ChatActivity.start(context, conversationId, getTitle(), getName(), type);
    }

    @Override
    public SpannableStringBuilder getSummary() {
        // MessageItemFactory returns null for element types other than text, face and image, and
        // that value is passed as is to getDisplayText.
        return ConversationUtil.getDisplayText(MessageItemFactory.create(conversation.getLastMessage()));
    }

    @Override
    public String getName() {
        ContactInfo profile = conversation.getProfile();
        // Falls back to the conversation id: with no profile, or an empty nickname, peer "u1"
        // gives "u1".
        return profile == null || TextUtils.isEmpty(profile.getNickName()) ? conversationId : profile.getNickName();
    }

    @Override
    public long getSortTime() {
        // Returns the unread count, or 0 when no conversation is held.
        return conversation == null ? 0 : ConversationUtil.getUnreadCount(conversation);
    }

    @Override
    public long getTimestamp() {
        return ConversationUtil.getMessageTime(conversation.getLastMessage());
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public HYIMConversationType getType() {
        // Reads the current conversation, which can differ from the type field after
        // setConversation.
        return conversation.getType();
    }
}

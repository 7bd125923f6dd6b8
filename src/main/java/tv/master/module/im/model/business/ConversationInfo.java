/*
 * Pairs a TIM conversation with its peer id, mapped conversation type, last message and contact
 * profile. The constructor copies the peer and resolves the type once. The last message and the
 * profile start null and are filled in through setters.
 */
package tv.master.module.im.model.business;

import com.tencent.imsdk.TIMConversation;

/**
每个会话，带上会话更多的信息。已经统一了会话类型。
 */
public class ConversationInfo {
    /**
     * 原始的Conversation对象。
     */
    private TIMConversation conversation;
    /**
     * Stays null when the TIM type matches none of the three HYIMConversationType values.
     */
    private HYIMConversationType type;
    private String peer;

    private ImMessageInfo lastMessage;
    /**
     * 头像等会话属性
     */
    private ContactInfo profile;

    public TIMConversation getConversation() {
        return conversation;
    }


    public String getPeer() {
        return peer;
    }

    public ConversationInfo(TIMConversation conv) {
        this.conversation = conv;
        // conv must be non-null, since its peer and type are read right away.
        peer = conv.getPeer();
        resolveType(conv);
    }

    /**
     * Compares the TIM type with the type each enum constant wraps. For example, a C2C
     * conversation yields HYIMConversationType.C2C.
     */
    private void resolveType(TIMConversation conv) {
        if (conv.getType() == HYIMConversationType.Invalid.getType()) {
            type = HYIMConversationType.Invalid;
        } else if (conv.getType() == HYIMConversationType.C2C.getType()) {
            type = HYIMConversationType.C2C;
        } else if (conv.getType() == HYIMConversationType.System.getType()) {
            type = HYIMConversationType.System;
        }
    }

    public HYIMConversationType getType() {
        return type;
    }

    public ImMessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ImMessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public ContactInfo getProfile() {
        return profile;
    }

    public void setProfile(ContactInfo profile) {
        this.profile = profile;
    }
}

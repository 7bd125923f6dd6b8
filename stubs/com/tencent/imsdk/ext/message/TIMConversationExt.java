/*
 * Stands in for the Tencent IM SDK's TIMConversationExt (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): the stored messages of a conversation, its unread count and read
 * mark.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(int count) {
        return ImCloud.get().page(conversation, count, null);
    }

    /** Up to count messages older than lastMsg (the newest when null), newest first. */
    public void getMessage(final int count, final TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        ImCloud.post(() -> callback.onSuccess(ImCloud.get().page(conversation, count, lastMsg)));
    }

    public long getUnreadMessageNum() {
        return ImCloud.get().unread(conversation);
    }

    /** Marks read the messages up to lastReadMsg (all when null). */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callback) {
        ImCloud.get().markRead(conversation, lastReadMsg);
        if (callback != null) {
            ImCloud.post(callback::onSuccess);
        }
    }
}

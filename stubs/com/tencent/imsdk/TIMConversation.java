/*
 * Stands in for the Tencent IM SDK's TIMConversation (the IM cloud can't be had; see ImCloud): one
 * account's conversation with a peer. Sending goes through the cloud; the result comes on the main
 * thread, and meanwhile the message is Sending.
 */
package com.tencent.imsdk;

public class TIMConversation {
    /** The account whose conversation this is (null when made while logged out). */
    final String owner;
    final TIMConversationType type;
    final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        // Like the SDK, the message belongs to this conversation from now on, while it is Sending.
        msg.status = TIMMessageStatus.Sending;
        msg.conversation = this;
        msg.sender = owner;
        msg.self = true;
        ImCloud.post(() -> {
            int code = ImCloud.get().send(this, msg);
            if (code == 0) {
                callback.onSuccess(msg);
            } else {
                callback.onError(code, code == ImCloud.ERR_IN_BLACKLIST ? "blocked by the peer"
                        : code == ImCloud.ERR_NOT_LOGGED_IN ? "not logged in" : "send failed");
            }
        });
    }
}

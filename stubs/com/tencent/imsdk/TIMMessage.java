/*
 * Stands in for the Tencent IM SDK's TIMMessage (the IM cloud can't be had; see ImCloud): a message
 * of elements. The cloud stamps it when it is sent; each account holds its own copy, with its own
 * read mark.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    String sender;
    long seq;
    long timestamp;
    boolean self = true;
    boolean read;

    public TIMMessage() {
    }

    /** 0 when added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch when the cloud took the message (now, for one not sent yet). */
    public long timestamp() {
        return timestamp == 0 ? System.currentTimeMillis() / 1000 : timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** The sender's profile as the cloud knows it, or null. */
    public TIMUserProfile getSenderProfile() {
        return ImCloud.get().profile(sender);
    }

    /** One-to-one messages always notify. */
    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    void stamp(String sender, TIMConversation conversation, long seq, long timestamp, boolean self) {
        this.sender = sender;
        this.conversation = conversation;
        this.seq = seq;
        this.timestamp = timestamp;
        this.self = self;
        this.read = self;
    }

    TIMMessage copy() {
        TIMMessage m = new TIMMessage();
        for (TIMElem e : elements) {
            m.elements.add(e.copy());
        }
        return m;
    }
}

/*
 * Stands in for the Tencent IM SDK's TIMMessageListener (the IM cloud can't be had; see ImCloud,
 * the in-process replacement of the cloud that these classes talk to): told of new messages;
 * returning true keeps them from later listeners.
 */
package com.tencent.imsdk;

public interface TIMMessageListener {
    boolean onNewMessages(java.util.List<TIMMessage> messages);
}

/*
 * Stands in for the Tencent IM SDK's TIMConversationType (the IM cloud can't be had; see ImCloud,
 * the in-process replacement of the cloud that these classes talk to): the kinds of conversation.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}

/*
 * Stands in for the Tencent IM SDK's TIMAddFriendRequest (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): the user to add as a friend.
 */
package com.tencent.imsdk.ext.sns;

public class TIMAddFriendRequest {
    final String identifier;

    public TIMAddFriendRequest(String identifier) {
        this.identifier = identifier;
    }
}

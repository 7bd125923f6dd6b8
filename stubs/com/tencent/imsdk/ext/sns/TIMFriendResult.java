/*
 * Stands in for the Tencent IM SDK's TIMFriendResult (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): the user a friend or blacklist change was made for.
 */
package com.tencent.imsdk.ext.sns;

public class TIMFriendResult {
    private final String identifier;

    TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifer() {
        return identifier;
    }
}

/*
 * Stands in for the Tencent IM SDK's friendship proxy listener (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): told when the friends were synced after a login, added, removed
 * (blocking removes a friend) or changed their profile.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void onFriendshipSynced();

    void onAddFriends(List<TIMUserProfile> profiles);

    void onDelFriends(List<String> identifiers);

    void onFriendProfileUpdate(List<TIMUserProfile> profiles);
}

/*
 * Stands in for the Tencent IM SDK's TIMUserConfig (the IM cloud can't be had; see ImCloud): the
 * listeners a client tells of its account's status, connection, sync and friends.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

public class TIMUserConfig {
    TIMUserStatusListener statusListener;
    TIMConnListener connListener;
    TIMRefreshListener refreshListener;
    TIMFriendshipProxyListener friendshipListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.statusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public TIMUserConfig setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        this.friendshipListener = listener;
        return this;
    }
}

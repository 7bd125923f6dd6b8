/*
 * Stands in for the Tencent IM SDK's TIMUserStatusListener (the IM cloud can't be had; see
 * ImCloud, the in-process replacement of the cloud that these classes talk to): told when the
 * account is logged in elsewhere or its sign expires.
 */
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}

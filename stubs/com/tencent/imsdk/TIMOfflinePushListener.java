/*
 * Stands in for the Tencent IM SDK's TIMOfflinePushListener (the IM cloud can't be had; see
 * ImCloud, the in-process replacement of the cloud that these classes talk to): told of a message
 * that arrives while the account has no online session.
 */
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}

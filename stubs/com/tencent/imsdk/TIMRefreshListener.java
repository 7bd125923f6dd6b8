/*
 * Stands in for the Tencent IM SDK's TIMRefreshListener (the IM cloud can't be had; see ImCloud,
 * the in-process replacement of the cloud that these classes talk to): told when the conversations
 * were synced from the cloud after a login.
 */
package com.tencent.imsdk;

public interface TIMRefreshListener {
    void onRefresh();
}

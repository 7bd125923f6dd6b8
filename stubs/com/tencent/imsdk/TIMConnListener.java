/*
 * Stands in for the Tencent IM SDK's TIMConnListener (the IM cloud can't be had; see ImCloud, the
 * in-process replacement of the cloud that these classes talk to): told when the connection to the
 * cloud comes and goes.
 */
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);
}

/*
 * Stands in for the Tencent IM SDK's TIMGroupReceiveMessageOpt (the IM cloud can't be had; see
 * ImCloud, the in-process replacement of the cloud that these classes talk to): whether a received
 * message notifies.
 */
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}

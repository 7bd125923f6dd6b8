/*
 * Stands in for the Tencent IM SDK's TIMMessageStatus (the IM cloud can't be had; see ImCloud, the
 * in-process replacement of the cloud that these classes talk to): where a message stands.
 */
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}

/*
 * Stands in for the Tencent IM SDK's TIMMessageExt (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): removing a message from its conversation.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean remove() {
        return ImCloud.get().remove(message);
    }
}

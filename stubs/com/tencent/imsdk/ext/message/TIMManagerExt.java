/*
 * Stands in for the Tencent IM SDK's TIMManagerExt (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): the conversations of this app's client's account.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    /** The conversations that hold messages, latest first; empty when logged out. */
    public List<TIMConversation> getConversationList() {
        return ImCloud.get().conversations(TIMManager.getInstance());
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return ImCloud.get().deleteConversation(TIMManager.getInstance(), type, peer);
    }
}

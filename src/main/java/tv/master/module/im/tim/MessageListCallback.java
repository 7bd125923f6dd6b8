/*
 * Serves ConversationUtil.getMessages. The SDK delivers a page of messages, each one is wrapped in
 * a new ImMessageInfo, and the resulting list goes to the caller's ResultCallback. Errors pass
 * through with their code and description.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.ImMessageInfo;

/**
 * Converts an SDK message page into ImMessageInfo objects, keeping the SDK order.
 */
final class MessageListCallback implements TIMValueCallBack<List<TIMMessage>> {

    /**
     * Must be non-null; it is invoked without checks.
     */
    final ResultCallback callback;

    MessageListCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<TIMMessage> timMessages) {
        handleMessages(timMessages);
    }

    @Override
    public void onError(int code, String desc) {
        callback.onError(code, desc);
    }

    /**
     * An empty page is reported to onSuccess as an empty list.
     */
    public void handleMessages(List<TIMMessage> messages) {
        // Both branches give onSuccess a fresh ArrayList. For example, three SDK messages yield a
        // three-element list in the same order.
        if (messages.size() > 0) {
            List<ImMessageInfo> messageInfos = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                messageInfos.add(new ImMessageInfo(messages.get(i)));
            }
            callback.onSuccess(messageInfos);
        } else {
            callback.onSuccess(new ArrayList<ImMessageInfo>());
        }
    }

}

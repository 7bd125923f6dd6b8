package tv.master.module.im.tim;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.ImMessageInfo;

/**
 * Adapts a single-message SDK result into a ImMessageInfo for the caller.
 */
final class MessageCallback implements TIMValueCallBack<TIMMessage> {

    final ResultCallback callback;

    MessageCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        handleMessage(timMessage);
    }

    @Override
    public void onError(int i, String s) {
        callback.onError(i, s);
    }

    /**
     * Each call builds a fresh ImMessageInfo around the SDK message.
     */
    public void handleMessage(TIMMessage message) {
        this.callback.onSuccess(new ImMessageInfo(message));
    }

}

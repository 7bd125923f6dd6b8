/*
 * Mutable wrapper around one TIMMessage. The presenter, the event dispatch and ChatActivity pass
 * it around instead of the SDK type.
 */
package tv.master.module.im.model.business;

import com.tencent.imsdk.TIMMessage;

/**
每条消息，可以带上更多的属性。目前从原始的TIMMessage包一层
 */
public class ImMessageInfo {
    public ImMessageInfo(TIMMessage message) {
        this.message = message;
    }

    private TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }
}

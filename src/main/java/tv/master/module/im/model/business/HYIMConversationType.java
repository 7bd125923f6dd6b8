/*
 * Enum mirroring three TIM conversation types. getType returns the wrapped TIM value, which
 * ConversationInfo and ChatPresenter compare against the SDK's conversation types.
 */
package tv.master.module.im.model.business;

import com.tencent.imsdk.TIMConversationType;

/**
对IM接口类型的封装。将直接使用IM返回的类型转换为自定义类型。
 */
public enum HYIMConversationType {
    /**
     * 无效会话
     */
    Invalid(TIMConversationType.Invalid),
    /**
     * C2C会话
     */
    C2C(TIMConversationType.C2C),
    /**
     * 系统会话
     */
    System(TIMConversationType.System);
    private TIMConversationType type;
    HYIMConversationType(TIMConversationType type) {
        this.type = type;
    }

    public TIMConversationType getType() {
        return type;
    }
}

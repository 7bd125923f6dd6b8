/*
 * Wraps a friend-add result and copies its identifier at construction, so result must be non-null.
 */
package tv.master.module.im.model.business;

import com.tencent.imsdk.ext.sns.TIMFriendResult;

/**
添加好友对象
 */
public class FriendResultInfo {
    public TIMFriendResult result;
    public String identifier;

    public FriendResultInfo(TIMFriendResult result) {
        this.result = result;
        this.identifier = result.getIdentifer();
    }
}

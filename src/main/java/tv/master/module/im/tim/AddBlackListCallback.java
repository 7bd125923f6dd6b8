/*
 * Adapts the IM SDK's result of adding users to the blacklist for the app's ResultCallback. On
 * success each TIMFriendResult is wrapped in a FriendResultInfo and the whole list goes to
 * onSuccess. SDK errors are forwarded to onError with their code and description unchanged.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.FriendResultInfo;

final class AddBlackListCallback implements TIMValueCallBack<List<TIMFriendResult>> {

    /**
     * May be null: both paths check it first, so a null callback drops both outcomes without
     * calling anything.
     */
    final ResultCallback callback;

    AddBlackListCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<TIMFriendResult> timFriendResults) {
        handleAddBlackList(timFriendResults);
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null){
            callback.onError(i, s);
        }
    }

    public void handleAddBlackList(List<TIMFriendResult> results) {
        if (callback != null){
            List<FriendResultInfo> friendResultInfos = new ArrayList<>();
            // One FriendResultInfo per SDK entry, in the SDK's order.
            for (TIMFriendResult result : results) {
                friendResultInfos.add(new FriendResultInfo(result));
            }
            callback.onSuccess(friendResultInfos);
        }
    }

}

/*
 * Turns the SDK's add-friend result into a plain ready-or-error signal on the app's
 * ConnectionCallback.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;

import java.util.List;

import tv.master.module.im.callback.ConnectionCallback;

final class FriendAddCallback implements TIMValueCallBack<List<TIMFriendResult>> {

    /**
     * Must be non-null, because both paths call it directly.
     */
    final ConnectionCallback callback;

    FriendAddCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<TIMFriendResult> timFriendResults) {
        handleFriendResults(timFriendResults);
    }

    @Override
    public void onError(int code, String desc) {
        callback.onError(code, desc);
    }

    /**
     * The per-user results are not read, so any SDK success leads to onReady.
     */
    public void handleFriendResults(List<TIMFriendResult> results) {
        callback.onReady();
    }

}

/*
 * Passes the SDK's blacklist, a list of strings, straight to the app's ResultCallback without
 * converting it, and forwards errors unchanged.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

import tv.master.module.im.callback.ResultCallback;

final class BlackListCallback implements TIMValueCallBack<List<String>> {

    /**
     * Must be non-null, because both paths call it directly.
     */
    final ResultCallback callback;

    BlackListCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<String> strings) {
        handleBlackList(strings);
    }

    @Override
    public void onError(int i, String s) {
        callback.onError(i, s);
    }

    public void handleBlackList(List<String> users) {
        callback.onSuccess(users);
    }

}

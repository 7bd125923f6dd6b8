/*
 * Reports the combined nickname and face URL update to an optional ConnectionCallback and logs
 * each outcome under the IMLogin tag.
 */
package tv.master.module.im.tim;

import com.duowan.ark.util.Logger;
import com.tencent.imsdk.TIMCallBack;

import tv.master.module.im.callback.ConnectionCallback;

final class SetProfileCallback implements TIMCallBack {

    final ConnectionCallback callback;

    SetProfileCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
        // The log line runs even when callback is null, so the failure code and description are
        // still recorded.
        Logger.info("IMLogin", "setUserProfile" + code + desc);
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onReady();
        }
        // Logged after the callback, and whether or not a callback was given.
        Logger.info("IMLogin", "setUserProfile:success");
    }

}

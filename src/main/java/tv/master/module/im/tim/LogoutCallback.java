/*
 * Maps the SDK logout result onto the app's ConnectionCallback: success becomes onReady, and
 * failure passes its code and description to onError.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMCallBack;

import tv.master.module.im.callback.ConnectionCallback;

final class LogoutCallback implements TIMCallBack {

    /**
     * Must be non-null; neither path checks it.
     */
    final ConnectionCallback callback;

    LogoutCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String desc) {
        callback.onError(code, desc);
    }

    @Override
    public void onSuccess() {
        callback.onReady();
    }
}

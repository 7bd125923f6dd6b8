/*
 * Maps the SDK login result onto the app's ConnectionCallback: success becomes onReady, and
 * failure passes its code and description to onError.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMCallBack;

import tv.master.module.im.callback.ConnectionCallback;

final class LoginCallback implements TIMCallBack {

    /**
     * Must be non-null; neither path checks it.
     */
    final ConnectionCallback callback;

    LoginCallback(ConnectionCallback connectionListener) {
        this.callback = connectionListener;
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

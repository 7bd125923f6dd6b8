/*
 * Reports the result of a face URL change to an optional ConnectionCallback as onReady or onError.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMCallBack;

import tv.master.module.im.callback.ConnectionCallback;

final class SetFaceUrlCallback implements TIMCallBack {

    /**
     * May be null, in which case both outcomes are dropped.
     */
    final ConnectionCallback callback;

    SetFaceUrlCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String desc) {
        if (callback != null){
            callback.onError(code, desc);
        }
    }

    @Override
    public void onSuccess() {
        if (callback != null){
            callback.onReady();
        }
    }

}

package tv.master.module.im.login;

import com.duowan.ark.util.Logger;
import com.tencent.imsdk.TIMConnListener;

/**
 * Logs the IM connection coming and going; being forced offline is handled by the user status
 * callback.
 */
final class ImConnectionListener implements TIMConnListener {

    private static final String TAG = "IMLogin";

    @Override
    public void onConnected() {
        Logger.info(TAG, "im connected");
    }

    @Override
    public void onDisconnected(int code, String desc) {
        Logger.info(TAG, "im disconnected: " + code + " " + desc);
    }
}

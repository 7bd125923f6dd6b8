/*
 * Static login and logout wrappers over the IM SDK, which report back through LoginCallback and
 * LogoutCallback as onReady or onError.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMManager;

import tv.master.module.im.callback.ConnectionCallback;

public class ImLoginManager {

    public static boolean loggedIn = false;

    private ImLoginManager() {
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void login(String userId, String userSig, ConnectionCallback callback) {
        // If either credential is null the SDK is not called, and the callback never fires.
        if (userId != null && userSig != null) {
            TIMManager.getInstance().login(userId, userSig, new LoginCallback(callback));
        }
    }

    public static void logout(ConnectionCallback callback) {
        //登出
        TIMManager.getInstance().logout(new LogoutCallback(callback));
    }

}

/*
 * Wraps the LoginProxy login SDK to get the current uid, login state, developer flag and token. It
 * also stores the login string, uid and token through PrefsUtil, so they can still be read when
 * the SDK is not logged in.
 */
package com.dallevex.keke;

import com.selsavik.LoginProxy;

public class LoginHelper {

    private static final String TAG = "MaiMaiLogin";

    /*
    登录接口封装
     */

    /**
     *
     * 获得登录的个人的uid
     */
    public static long getLoginUid() {
        return LoginProxy.uid;
    }

    /**
     * 是否已经登录 hysdk
     */
    public static boolean isLoggedIn() {
        return LoginProxy.isLogin();
    }

    public static void setLoginString(String strLogin) {
        PrefsUtil.putValue("strLogin", strLogin);
    }

    public static void setCachedUid(long uid) {
        // The long is boxed to Long, so PrefsUtil stores it with putLong and getCachedUid can read
        // it back with getLong.
        PrefsUtil.putValue("uid", uid);
    }


    public static String getLoginString() {
        return PrefsUtil.getString("strLogin");
    }

    public static long getCachedUid() {
        return PrefsUtil.getLong("uid");
    }

    public static String getToken() {
        String token = null;
        // When logged in, the fresh token is written under "cre" before it is returned. Otherwise
        // the cached value is returned, which is "0" if nothing was ever stored, because that is
        // PrefsUtil.getString's default.
        if (isLoggedIn()) {
            PrefsUtil.putValue("cre", LoginProxy.getInstance().getDefaultToken("YOUR_TOKEN_APP_ID").getToken());
            token = LoginProxy.getInstance().getDefaultToken("YOUR_TOKEN_APP_ID").getToken();
        } else {
            token = PrefsUtil.getString("cre");
        }
        return token;
    }

    public static int getTokenType() {
        // Returns 0 when no default token exists.
        if (LoginProxy.getInstance().getDefaultToken("YOUR_TOKEN_APP_ID") != null) {
            return LoginProxy.getInstance().getDefaultToken("YOUR_TOKEN_APP_ID").getTokenType();
        }
        return 0;
    }

    /**
     * 缓存cookie
     */
    public static void cacheToken() {
        // Writes the same "cre" key that getToken reads when not logged in.
        PrefsUtil.putValue("cre", LoginProxy.getInstance().getDefaultToken("YOUR_TOKEN_APP_ID").getToken());
    }

    /**
     * 是否是开发者
     */
    public static boolean isDeveloper() {
        return LoginProxy.getInstance().isDeveloper();
    }
}

package com.selsavik;

import com.duowan.ark.util.Logger;

/**
 * Keeps the HY side in step with a credential login that went the YY way: the sign-in server is
 * told that this uid now signs in through the YY SDK, so the next bypass lookup for the uid
 * (HuyaAuth.getByPassFromUid in LoginProxy.credLoginYY) takes the stored YY credit directly.
 */
public class LoginSimulate {
    private static final String TAG = "LoginSimulate";
    private static LoginSimulate sInstance;

    public static synchronized LoginSimulate getInstance() {
        if (sInstance == null) {
            sInstance = new LoginSimulate();
        }
        return sInstance;
    }

    public void credLogin(long uid) {
        if (uid <= 0) {
            return;
        }
        Logger.info(TAG, "bind uid " + uid + " to bypass " + LoginProxy.mType);
        LoginProxy.getInstance().bindUidAndByPass(LoginProxy.mType.getType(), uid);
    }
}

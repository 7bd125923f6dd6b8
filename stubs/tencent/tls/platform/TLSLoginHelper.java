/*
 * Stands in for the Tencent TLS account SDK's TLSLoginHelper (the account service isn't rebuilt:
 * the app signs in to IM with the sign its own server issues, never through TLS). So no account is
 * kept on the device: every identifier needs a login, there is no sign to read, and a refresh
 * fails.
 */
package tencent.tls.platform;

import android.content.Context;

public class TLSLoginHelper {
    private static final TLSLoginHelper INSTANCE = new TLSLoginHelper();
    private int timeout;
    private int localId;

    public static TLSLoginHelper getInstance() {
        return INSTANCE;
    }

    public TLSLoginHelper init(Context context, long sdkAppId, int accountType, String appVersion) {
        return this;
    }

    public void setTimeOut(int timeoutMs) {
        this.timeout = timeoutMs;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getUserSig(String identifier) {
        return null;
    }

    public TLSUserInfo getLastUserInfo() {
        return null;
    }

    public void clearUserInfo(String identifier) {
    }

    public boolean needLogin(String identifier) {
        return true;
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    public void TLSRefreshUserSig(String identifier, TLSRefreshUserSigListener listener) {
        listener.OnRefreshUserSigFail(new TLSErrInfo(-1, "no account of " + identifier + " on this device"));
    }
}

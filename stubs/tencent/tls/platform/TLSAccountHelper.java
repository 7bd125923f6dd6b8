/*
 * Stands in for the Tencent TLS account SDK's TLSAccountHelper (the account service isn't rebuilt;
 * the app registers accounts with its own server): keeps the settings it is given.
 */
package tencent.tls.platform;

import android.content.Context;

public class TLSAccountHelper {
    private static final TLSAccountHelper INSTANCE = new TLSAccountHelper();
    private int country;
    private int timeout;
    private int localId;

    public static TLSAccountHelper getInstance() {
        return INSTANCE;
    }

    public TLSAccountHelper init(Context context, long sdkAppId, int accountType, String appVersion) {
        return this;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setTimeOut(int timeoutMs) {
        this.timeout = timeoutMs;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }
}

package tv.master.module.im.tls;

import android.content.Context;

import tencent.tls.platform.TLSAccountHelper;
import tencent.tls.platform.TLSLoginHelper;
import tencent.tls.platform.TLSRefreshUserSigListener;
import tencent.tls.platform.TLSUserInfo;

import tv.master.module.im.ImConfig;

/**
 * tls 管理
 */
public class TlsManager {
    private TLSLoginHelper loginHelper;
    private TLSAccountHelper accountHelper;
    /**
     * Used by refreshUserSig when no listener is passed; it ignores every result.
     */
    private RefreshSigListener defaultListener = new DefaultRefreshSigListener(this);
    private static TlsManager instance = null;
    /**
     * -1 is the value before any setLoginState call and after clearUserInfo.
     */
    private static int loginState = -1;

    private TlsManager() {

    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static TlsManager getInstance() {
        if (instance == null) {
            instance = new TlsManager();
        }

        return instance;
    }

    public static void setLoginState(int state) {
        loginState = state;
    }

    public static int getLoginState() {
        return loginState;
    }


    /**
     * Must run before any other instance method. loginHelper and accountHelper stay null until
     * then, so getUserSig, needLogin and the rest would throw a NullPointerException.
     */
    public void init(Context context) {

        loginHelper = TLSLoginHelper.getInstance().init(context.getApplicationContext(),
                1400043581L, 17804, ImConfig.clientVersion);
        loginHelper.setTimeOut(ImConfig.timeoutMillis);
        loginHelper.setLocalId(ImConfig.protocolVersion);

        accountHelper = TLSAccountHelper.getInstance().init(context.getApplicationContext(),
                1400043581L, 17804, ImConfig.clientVersion);
        // countryCode is a string and must parse as an int, or a NumberFormatException is thrown.
        accountHelper.setCountry(Integer.parseInt(ImConfig.countryCode));
        accountHelper.setTimeOut(ImConfig.timeoutMillis);
        accountHelper.setLocalId(ImConfig.protocolVersion);
    }

    /**
     * Gets user sig.
     *
     * @param identifier the identifier
     * @return the user sig
     */
    public String getUserSig(String identifier) {
        return loginHelper.getUserSig(identifier);
    }

    /**
     * Gets last user info.
     *
     * @return the last user info
     */
    public TLSUserInfo getLastUserInfo() {
        return loginHelper.getLastUserInfo();
    }

    /**
     * Gets identifier.
     *
     * @return the identifier
     */
    public String getIdentifier() {
        TLSUserInfo userInfo = getLastUserInfo();

        // Returns null instead of throwing when the helper has no last user.
        return userInfo != null ? userInfo.identifier : null;
    }

    /**
     * Clear user info.
     *
     * @param identifier the identifier
     */
    public void clearUserInfo(String identifier) {
        loginHelper.clearUserInfo(identifier);
        loginState = -1;
    }


    /**
     * 判断用户是否登录.
     *
     * @param identifier the identifier
     * @return the boolean 返回true,本地没有帐号数据,需要密码登录否则无需密码
     */
    public boolean needLogin(String identifier) {
        // A null identifier always counts as needing a login, and the helper is not asked.
        if (identifier == null) {
            return true;
        }
        return loginHelper.needLogin(identifier);
    }

    /**
     * Gets sdk version.
     *
     * @return the sdk version
     */
    public String getSdkVersion() {
        return loginHelper.getSDKVersion();
    }

    /**
     * Refresh user sig.
     *
     * @param identifier the identifier
     * @param listener   the listener
     */
    public void refreshUserSig(String identifier,
                               RefreshSigListener listener) {
        if (listener == null) {
            listener = defaultListener;
        }
        // A refresh is attempted only when a local account exists. Otherwise the listener gets
        // onDone and none of the TLS refresh callbacks.
        if (!needLogin(identifier)) {
            loginHelper.TLSRefreshUserSig(identifier, listener);
        } else {
            listener.onDone();
        }
    }

    /**
     * The interface Refresh sig listener.
     */
    public interface RefreshSigListener extends TLSRefreshUserSigListener {

        /**
         * On done.
         */
        void onDone();
    }
}

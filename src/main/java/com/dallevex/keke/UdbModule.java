/*
 * Holds the app id and the shared static state of a pending login verification. It also
 * initializes the LoginProxy SDK with the global app context and shows toasts.
 */
package com.dallevex.keke;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.ui.ArkToast;
import com.github.mzule.activityrouter.annotation.Module;
import com.selsavik.LoginProxy;
import com.yy.udbauth.AuthEvent;

@Module("udb")
public class UdbModule extends ModuleContract {

    public static String SDK_VERSION = "2.6.4";
    public static String APP_ID = "YOUR_APP_ID";
    /**
     * Null means no verification is pending; resetVerify restores this value.
     */
    public static AuthEvent.NextVerify pendingVerify = null;
    public static boolean verifying = false;
    public static long verifyTime = 0;
    public static String pendingUsername = "";
    public static String pendingToken = "";
    public static String pendingSession = "";


    public static void init() {
        // 初始化HYSDK
        String appId = APP_ID;
        LoginProxy.getInstance().init(BaseApp.gContext, appId, "YOUR_APP_SECRET", "");
    }

    public static void showToast(String msg) {
        ArkToast.show(msg);
    }

    /**
     * Clears the pending verification, its time, username and token; verifying and pendingSession
     * keep their values.
     */
    public static void resetVerify() {
        pendingVerify = null;
        verifyTime = 0;
        pendingUsername = "";
        pendingToken = "";
    }
}

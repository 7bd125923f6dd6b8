/*
 * Holds process-wide static settings: the application Context, an app id and an app key (both
 * empty until set). It also exposes the Version constants, and LogHelper reads the context and the
 * version string from here for each log record.
 */
package com.yy.udbauth;

import android.content.Context;

/**
 * Global Variables and functions
 *
 */
public class Global {
    private static Context sContext = null;
    private static String sAppId = "";
    private static String sAppKey = "";

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        if (null != context) {
            // Keeping the application context means no Activity is retained; a null argument
            // leaves any earlier value in place.
            sContext = context.getApplicationContext();
        }
    }

    public static String getAppId() {
        return sAppId;
    }

    public static void setAppId(String appId) {
        Global.sAppId = appId;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static void setAppKey(String appKey) {
        Global.sAppKey = appKey;
    }

    public static String getVersion() {
        // Joins both constants with an underscore, giving 2.6.4_1655461, the same text as
        // Version.NAME.
        return Version.PROJ_VER + "_" + Version.SVN_REV;
    }

    public static String getProjVer() {
        return Version.PROJ_VER;
    }

    public static String getSVNRev() {
        return Version.SVN_REV;
    }
}

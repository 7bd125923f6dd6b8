package com.duowan.ark;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.duowan.ark.util.ConfigStore;
import com.duowan.ark.util.Logger;

/**
 * App facts the framework reads: context, debuggable flag (shared with {@link Ark}), version,
 * channel and build kind.
 */
public final class Ark2 {
    /** stored setting that overrides the debuggable flag: -1 none, 1 on, 0 off */
    static final String KEY_DEBUGGABLE = "ark_debuggable";

    public static Application gContext;
    /** true for a "-SNAPSHOT" version */
    public static boolean gIsSnapshot = false;

    private Ark2() {
    }

    public static boolean debuggable() {
        return Ark.gDebuggable;
    }

    /** Turns debug behaviour on or off and keeps the choice for later starts. */
    public static void setDebuggable(boolean debuggable) {
        Ark.gDebuggable = debuggable;
        if (gContext != null) {
            ConfigStore.getInstance(gContext).setInt(KEY_DEBUGGABLE, debuggable ? 1 : 0);
        }
    }

    public static int versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    static String versionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** the distribution channel: the app's "channelname" string, "" when it has none */
    public static String channelName() {
        int id = gContext.getResources().getIdentifier("channelname", "string", gContext.getPackageName());
        return id == 0 ? "" : gContext.getString(id);
    }

    /**
     * True for a build made by the build server: those are release builds, so the package is not
     * marked debuggable.
     */
    public static boolean isJenkinsBuild() {
        return gContext != null && (gContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    private static PackageInfo packageInfo() {
        if (gContext == null) {
            return null;
        }
        try {
            return gContext.getPackageManager().getPackageInfo(gContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Ark2", e);
            return null;
        }
    }
}

package com.duowan.ark;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.duowan.ark.util.ConfigStore;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;

/**
 * The framework's entry points: the app context, the debuggable flag, the app's version, channel
 * and build kind, the stored settings, and the event system: {@link #send} reaches the handlers of every object passed to
 * {@link #register} (see {@link com.duowan.ark.signal.SignalDispatcher}) until it is passed to
 * {@link #unregister}.
 */
public final class Ark {
    /** stored setting that overrides the debuggable flag: -1 none, 1 on, 0 off */
    static final String KEY_DEBUGGABLE = "ark_debuggable";

    public static Application gContext;
    /** debuggable builds crash on failed checks; set from stored settings or ark.config */
    public static volatile boolean gDebuggable = false;
    /** settings from the "ark.config" file on external storage, if any */
    public static ArkConfig gArkExtConfig;
    /** true for a "-SNAPSHOT" version */
    public static boolean gIsSnapshot = false;

    private Ark() {
    }

    /** Sets the app context for the framework; ArkBootstrap.init calls this first. */
    public static void init(Application app) {
        gContext = app;
    }

    public static boolean debuggable() {
        return gDebuggable;
    }

    /** Turns debug behaviour on or off and keeps the choice for later starts. */
    public static void setDebuggable(boolean debuggable) {
        gDebuggable = debuggable;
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

    public static ConfigStore getConfig() {
        return ConfigStore.getInstance(gContext);
    }

    public static void send(Object event) {
        SignalBus.send(event);
    }

    public static void register(Object receiver) {
        SignalBus.register(receiver);
    }

    public static void unregister(Object receiver) {
        SignalBus.unregister(receiver);
    }

    public static void crashIfDebug(String format, Object... args) {
        ArkUtils.crashIfDebug(format, args);
    }

    public static void crashIfDebug(Throwable e, String format, Object... args) {
        ArkUtils.crashIfDebug(e, format, args);
    }

    public static void crashIfNotInMainThreadDebug(String msg) {
        if (!ThreadUtil.isMainThread()) {
            ArkUtils.crashIfDebug(msg);
        }
    }

    private static PackageInfo packageInfo() {
        if (gContext == null) {
            return null;
        }
        try {
            return gContext.getPackageManager().getPackageInfo(gContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Ark", e);
            return null;
        }
    }
}

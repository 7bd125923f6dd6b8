package com.duowan.ark;

import android.app.Application;

import com.duowan.ark.util.ConfigStore;
import com.duowan.ark.util.ThreadUtil;

/**
 * The framework's entry points: the app context, the debuggable flag, the stored settings, and
 * the event system: {@link #send} reaches the handlers of every object passed to
 * {@link #register} (see {@link com.duowan.ark.signal.SignalDispatcher}) until it is passed to
 * {@link #unregister}.
 */
public final class Ark {
    public static Application gContext;
    /** debuggable builds crash on failed checks; set from stored settings or ark.config */
    public static volatile boolean gDebuggable = false;
    /** settings from the "ark.config" file on external storage, if any */
    public static ArkConfig gArkExtConfig;

    private Ark() {
    }

    /** Sets the app context for the framework; ArkBootstrap.init calls this first. */
    public static void init(Application app) {
        gContext = app;
        Ark2.gContext = app;
    }

    public static boolean debuggable() {
        return gDebuggable;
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
}

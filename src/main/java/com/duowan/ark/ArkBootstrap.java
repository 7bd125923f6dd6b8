package com.duowan.ark;

import android.app.Application;

import com.duowan.ark.module.DependsOn;
import com.duowan.ark.module.ModuleBase;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtil;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the framework ({@link #init}) and the app's modules ({@link #startModule}).
 */
public final class ArkBootstrap {
    private static final String TAG = "ArkBootstrap";

    /** started modules by class, in start order; holding them keeps them registered */
    private static final Map<Class<?>, ModuleContract> sModules = new LinkedHashMap<Class<?>, ModuleContract>();

    private ArkBootstrap() {
    }

    /**
     * Sets the framework up for app: contexts and globals, the external "ark.config", the
     * debuggable flag (stored setting, else that config), the snapshot flag and the current network
     * state. Call it first in Application.onCreate.
     */
    public static void init(Application app) {
        Ark.init(app);
        ArkGlobals.init(app);
        ModuleBase.gMainContext = app;
        Ark.gArkExtConfig = new ArkConfig();
        new DebuggableInitializer(app).run();
        Ark.gIsSnapshot = Ark.versionName().contains("-SNAPSHOT");
        NetworkState.networkAvailable.set(NetworkUtil.isNetworkAvailable(app));
        Logger.info(TAG, "init, debuggable: %b", Ark.debuggable());
    }

    /**
     * Starts the module of this class once: its {@link DependsOn} modules first, then a new
     * instance (no-argument constructor) is registered for events and its onStart called.
     * Starting a started module again returns the running one.
     */
    public static synchronized <T extends ModuleContract> T startModule(Class<T> cls) {
        ModuleContract running = sModules.get(cls);
        if (running != null) {
            return cls.cast(running);
        }
        DependsOn depends = cls.getAnnotation(DependsOn.class);
        if (depends != null) {
            for (Class<? extends ModuleContract> dependency : depends.depend()) {
                startModule(dependency);
            }
        }
        T module;
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            module = constructor.newInstance();
        } catch (Exception e) {
            Ark.crashIfDebug(e, "cannot create module %s", cls.getName());
            return null;
        }
        sModules.put(cls, module);
        Ark.register(module);
        Logger.info(TAG, "start module %s", cls.getSimpleName());
        module.onStart();
        return module;
    }

    /** Stops a started module: onStop, then it no longer receives events. */
    public static synchronized void stopModule(Class<? extends ModuleContract> cls) {
        ModuleContract module = sModules.remove(cls);
        if (module != null) {
            module.onStop();
            Ark.unregister(module);
        }
    }
}

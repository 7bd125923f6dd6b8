package com.duowan.ark.module;

import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.app.AppConstants;
import com.duowan.ark.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The root of the module tree (path "yy", AppConstants.ModuleRoot) and the main-thread handler the
 * modules share. Modules hang under dotted paths: "yy" is the root, "yy.httpd" its child "httpd".
 */
public final class AppGlobals {
    private static final String TAG = "AppGlobals";

    public static final Handler gMainHandler = new Handler(Looper.getMainLooper());

    private static ModuleBase sRoot;

    private AppGlobals() {
    }

    /** Adds module as a child of the module at path; false when there is none at that path. */
    public static boolean register(ModuleBase module, String path) {
        ModuleBase parent = find(path);
        if (parent == null) {
            Logger.error(TAG, "no module at %s for %s", path, module.getName());
            return false;
        }
        parent.register(module);
        return true;
    }

    /**
     * Calls the invocation's method, by name and parameter types, on each module directly under
     * its path ("" meaning the root) that declares it; modules without it are skipped.
     */
    public static void callInterface(MethodInvocation invocation) {
        String path = invocation.ipath();
        ModuleBase parent = find(path == null || path.isEmpty() ? AppConstants.ModuleRoot : path);
        if (parent == null) {
            return;
        }
        List<ModuleBase> children;
        synchronized (parent.mChildren) {
            children = new ArrayList<ModuleBase>(parent.mChildren.values());
        }
        for (ModuleBase child : children) {
            if (declares(child, invocation)) {
                child.metaCall(invocation.iname(), invocation.iparamTypes(), invocation.iArgs());
            }
        }
    }

    private static boolean declares(ModuleBase module, MethodInvocation invocation) {
        try {
            Method m = module.getClass().getDeclaredMethod(invocation.iname(), invocation.iparamTypes());
            return m != null;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static synchronized ModuleBase root() {
        if (sRoot == null) {
            // modules post to the main thread, whichever thread builds the first one
            if (ModuleBase.gMainHandler == null) {
                ModuleBase.gMainHandler = gMainHandler;
            }
            sRoot = new ModuleBase();
            sRoot.mName = AppConstants.ModuleRoot;
        }
        return sRoot;
    }

    /** The module at a dotted path from the root, or null. */
    private static ModuleBase find(String path) {
        String[] names = path.split("\\.");
        if (names.length == 0 || !AppConstants.ModuleRoot.equals(names[0])) {
            return null;
        }
        ModuleBase module = root();
        for (int i = 1; i < names.length && module != null; i++) {
            module = module.findModule(names[i]);
        }
        return module;
    }
}

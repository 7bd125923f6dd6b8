package com.duowan.ark.util;

import android.app.ActivityManager;
import android.content.Context;

import com.duowan.ark.ArkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.List;

/**
 * Checks and small lookups the framework leans on: a failed assert is logged and, in debuggable
 * builds, crashes (see {@link ArkUtils#crashIfDebug}).
 */
public final class Asserts {
    private static final String TAG = "Asserts";

    private Asserts() {
    }

    public static void dwAssert(boolean condition) {
        if (!condition) {
            ArkUtils.crashIfDebug("assert failed");
        }
    }

    /**
     * Finds a method by name and exact parameter types on target's class or any superclass, public
     * or not, made accessible; null when there is none.
     */
    public static Method getMethod(Object target, String name, Class<?>... parameterTypes) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // keep looking in the superclass
            }
        }
        Logger.error(TAG, "no method %s on %s", name, target.getClass().getName());
        return null;
    }

    /** True when a service of this class name is running in this app. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The text of an asset file (UTF-8), or null when it can't be read. */
    public static String readAssets(Context context, String fileName) {
        try {
            return readText(context.getAssets().open(fileName));
        } catch (IOException e) {
            Logger.error(TAG, "read asset %s failed: %s", fileName, e);
            return null;
        }
    }

    /** The text of a raw resource (UTF-8), or null when it can't be read. */
    public static String readRawRes(Context context, int resId) {
        try {
            return readText(context.getResources().openRawResource(resId));
        } catch (Exception e) {
            Logger.error(TAG, "read raw resource %d failed: %s", resId, e);
            return null;
        }
    }

    /** The file's MD5 as lowercase hex, or null when it can't be read. */
    public static String fileMd5(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.error(TAG, "md5 of %s failed: %s", file, e);
            return null;
        } finally {
            FileUtils.close(in);
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

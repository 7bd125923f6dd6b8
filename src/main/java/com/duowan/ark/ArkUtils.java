package com.duowan.ark;

import com.duowan.ark.util.Logger;

/**
 * Failure reporting: in a debuggable build a failure throws at once so it is seen; in a release
 * build it is only logged.
 */
public final class ArkUtils {
    private static final String TAG = "ArkUtils";

    private ArkUtils() {
    }

    public static void crashIfDebug(String format, Object... args) {
        crashIfDebug(null, format, args);
    }

    public static void crashIfDebug(Throwable e, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        if (Ark.debuggable()) {
            throw new RuntimeException(msg, e);
        }
        if (e != null) {
            Logger.error(TAG, "%s: %s", msg, e);
        } else {
            Logger.error(TAG, msg);
        }
    }
}

/*
 * Stands in for the sign-in SDK's log helpers (the SDK is not on Maven Central): its log lines go to the Android log.
 */
package com.yy.udbauth.log;

import android.util.Log;

public class ALog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(Object source, String message) {
        Log.e(source == null ? "udbauth" : source.getClass().getSimpleName(), message);
    }
}

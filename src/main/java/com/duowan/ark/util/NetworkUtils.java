package com.duowan.ark.util;

import android.content.Context;

/** The name some callers use for {@link NetworkUtil}. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}

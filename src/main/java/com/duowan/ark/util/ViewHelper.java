/*
 * Converts dp to pixels by delegating to DensityUtil with the same context.
 */
package com.duowan.ark.util;

import android.content.Context;

/** View measures; see {@link DensityUtil}. */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}

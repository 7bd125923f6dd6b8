package com.dallevex.keke.chatui.util;

import android.content.Context;

/**
 * dp to pixel conversion with the screen density of the given context, rounded to the nearest
 * pixel.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}

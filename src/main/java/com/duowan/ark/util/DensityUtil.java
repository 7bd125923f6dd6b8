package com.duowan.ark.util;

import android.content.Context;

/** Converts density-independent pixels to pixels for a context's display. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to whole pixels, rounded to nearest (negative values round away from zero too). */
    public static int dip2px(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }
}

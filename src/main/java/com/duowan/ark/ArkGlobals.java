package com.duowan.ark;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * App-wide values set by ArkBootstrap.init: the context and the screen's shorter side in pixels.
 */
public final class ArkGlobals {
    public static Application gContext;
    public static int gShortSide;

    private ArkGlobals() {
    }

    static void init(Application app) {
        gContext = app;
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        gShortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}

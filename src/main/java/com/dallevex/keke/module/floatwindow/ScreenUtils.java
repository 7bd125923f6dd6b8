/*
 * Reads display sizes for the bubble layout. getNavigationBarHeight subtracts getScreenHeight's
 * usable height from getRealHeight's full height, and FloatView uses the result for the bubble's
 * lowest position.
 */
package com.dallevex.keke.module.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * 获取屏幕的真实高度，包括导航栏
     */
    public static int getRealHeight(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int realHeight = 0;
        // getRealMetrics is looked up and called by reflection. Any failure is printed and leaves
        // the result at 0, which makes getNavigationBarHeight negative.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context){
        // Example: a real height of 2340 px and a usable height of 2200 px give 140 px.
        return getRealHeight(context) - getScreenHeight(context);
    }

    /**
     * 获取内容区域的top
     */
    public static int getContentTop(Activity activity) {
        return activity.getWindow().findViewById(android.R.id.content).getTop();
    }

    /**
     * 获取status bar的高度
     */
    public static int getStatusBarHeight(Context context){
        int statusBarHeight = -1;
        // The status bar dimension's resource id is read from an internal class by reflection; any
        // failure is printed and -1 is returned.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取屏幕的高度，不包括导航栏
     */
    public static int getScreenHeight(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int realHeight = dm.heightPixels;
        return realHeight;
    }

}

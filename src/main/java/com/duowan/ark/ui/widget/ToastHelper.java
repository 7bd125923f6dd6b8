package com.duowan.ark.ui.widget;

import com.duowan.ark.ui.ArkToast;

/**
 * Static facade: each method passes its arguments unchanged to ArkToast.
 */
public class ToastHelper {

    public static void setLayoutId(int layoutId) {
        ArkToast.setLayoutId(layoutId);
    }

    /**
     * Show toast.
     *
     * @param message The message to show
     * @param duration How long to display the message.
     * @param animDuration Duration of exiting animation
     * @param priority Priority of toast
     */
    public static void show(final CharSequence message,int duration,int animDuration,int priority) {
        ArkToast.show(message, duration, animDuration, priority);
    }

    /**
     * Show toast
     * @param resId resId of string
     * @param duration toast's duration
     */
    public static void show(int resId, int duration) {
        ArkToast.show(resId, duration);
    }

    /**
     * Show toast
     * @param message message toast show
     * @param duration toast's duration
     */
    public static void show(CharSequence message, int duration) {
        ArkToast.show(message, duration);
    }

    /**
     * Show toast
     * @param message resId of the message
     */
    public static void show(int message) {
        // Any int argument selects this overload and is read as a string resource id. To show a
        // number as text, pass String.valueOf(number).
        ArkToast.show(message);
    }

    /**
     * Show toast
     * @param message message text
     */
    public static void show(CharSequence message) {
        ArkToast.show(message);
    }

}

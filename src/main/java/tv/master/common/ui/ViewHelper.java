package tv.master.common.ui;

import android.view.View;

/**
 * Focus helpers for views that are not focusable by default (e.g. an image that takes key input).
 */
public class ViewHelper {

    /**
     * Makes the view focusable, also in touch mode, and moves the focus to it. Returns whether it
     * took the focus; null gives false.
     */
    public static boolean requestFocus(View view) {
        if (view == null) {
            return false;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return view.requestFocus();
    }
}

package tv.master.common.ui;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the usable display area in pixels (without the navigation bar), following the current
 * orientation.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}

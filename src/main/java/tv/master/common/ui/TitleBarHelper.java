package tv.master.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import tv.master.common.R;

/**
 * Status bar styling for screens with their own title bar: the window draws under a status bar of
 * the given colour and the title bar is pushed down by the status bar's height, so it seems to
 * reach the top of the screen.
 */
public class TitleBarHelper {

    /**
     * Colours the status bar (0 makes it transparent). With a title bar, or with colour 0, the
     * content is laid out under the status bar and the title bar gets a top padding of the status
     * bar height, once per view however often this is called. Needs Android 5; older systems are
     * left as they are. A null activity is ignored.
     */
    public static void setStatusBarColor(Activity activity, int color, View titleBar) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (titleBar == null && color != 0) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (titleBar != null && titleBar.getTag(R.id.title_bar_padded) == null) {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                titleBar.setLayoutParams(params);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            titleBar.setTag(R.id.title_bar_padded, Boolean.TRUE);
        }
    }

    /**
     * light true asks for dark status bar icons and text, for light backgrounds (Android 6 and up).
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (activity == null || !isStatusBarDarkFontSupported()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static boolean isStatusBarDarkFontSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The system's status bar height in pixels, 0 if it does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

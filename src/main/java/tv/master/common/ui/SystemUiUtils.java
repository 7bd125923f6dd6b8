package tv.master.common.ui;

import android.os.Build;
import android.view.View;

/**
 * System UI visibility flags.
 */
public class SystemUiUtils {

    /**
     * Flags for full-screen play: navigation and status bars hidden and coming back only for a
     * moment when the user swipes from the edge (immersive sticky, Android 4.4 and up).
     */
    public static int getHideNavigationFlags() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags;
    }
}

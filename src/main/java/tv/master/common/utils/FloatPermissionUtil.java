package tv.master.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw the floating room window over other apps.
 */
public class FloatPermissionUtil {

    private static final FloatPermissionUtil INSTANCE = new FloatPermissionUtil();

    public static FloatPermissionUtil getInstance() {
        return INSTANCE;
    }

    /**
     * From Android 6 the user grants it in settings; older systems grant it with the manifest
     * entry.
     */
    public boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Opens the system overlay permission screen for this app (Android 6 and up), or the vendor
     * permission manager on older systems.
     */
    public void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // falls through to the vendor screens
            }
        }
        if (RomUtils.hasMiuiVersionName()) {
            MiuiPermissionUtil.openSettings(activity);
        } else if (RomUtils.hasFlymeDisplayId()) {
            FlymePermissionUtil.openSettings(activity);
        } else if (RomUtils.isHuawei()) {
            HuaweiPermissionUtil.openSettings(activity);
        } else if (RomUtils.isQikuOr360()) {
            QikuPermissionUtil.openSettings(activity);
        } else {
            AppInfoUtil.openAppSettings(activity);
        }
    }
}

package tv.master.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the Qiku/360 permission manager for this app, or the system app settings when it is missing.
 */
public class QikuPermissionUtil {

    public static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            AppInfoUtil.openAppSettings(context);
        }
    }
}

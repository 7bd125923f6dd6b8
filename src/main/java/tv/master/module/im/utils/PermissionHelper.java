/*
 * Wraps runtime permission requests from activities, framework fragments and support fragments
 * behind one callback. A request checks the permissions first and calls onGranted at once if all
 * are held. Otherwise it asks the system only for the denied ones and stores the request code. The
 * host must forward its onRequestPermissionsResult here, so the callback gets onGranted or
 * onDenied. The callback and code are static, so only the latest request is tracked, and a new
 * request replaces the previous callback. It also opens a vendor-specific permission settings
 * screen chosen by ROM checks.
 */
package tv.master.module.im.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.utils.AppInfoUtil;
import tv.master.common.utils.FlymePermissionUtil;
import tv.master.common.utils.HuaweiPermissionUtil;
import tv.master.common.utils.MiuiPermissionUtil;
import tv.master.common.utils.QikuPermissionUtil;
import tv.master.common.utils.RomUtils;
import tv.master.common.utils.ToastUtil;
import tv.master.module.im.R;

public class PermissionHelper {

    private static PermissionCallback callback;
    /**
     * Code of the last request sent to the system; -1 means none, and results reach the callback
     * only when their code matches this.
     */
    private static int requestCode = -1;

    public static int requestIndex = 0;


    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }


    // call in Activity

    public static void requestPermissionsFromActivity(Activity context, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissionsInternal(context, requestCode, permissions, callback);
    }

    // call in Fragment

    public static void requestPermissionsFromFragment(Fragment context, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissionsInternal(context, requestCode, permissions, callback);
    }

    // call in Fragment (in support package)

    public static void requestPermissionsFromSupportFragment(android.support.v4.app.Fragment context, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissionsInternal(context, requestCode, permissions, callback);
    }

    /**
     * Check-then-request flow shared by the three public entry points; an invalid caller throws
     * before the callback is stored. If hasPermissions is false but filterDenied returns nothing,
     * as when a check throws, nothing is requested and the callback is not called.
     */
    @TargetApi(value = Build.VERSION_CODES.M)
    private static void requestPermissionsInternal(Object caller, int requestCode, String[] permissions, PermissionCallback callback) {
        checkCaller(caller);
        PermissionHelper.callback = callback;

        if (hasPermissions(getContext(caller), permissions)) {
            if (PermissionHelper.callback != null) {
                PermissionHelper.callback.onGranted();
            }
        } else {
            List<String> deniedPermissions = filterDenied(getContext(caller), permissions);
            if (deniedPermissions.size() > 0) {
                PermissionHelper.requestCode = requestCode;
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (caller instanceof android.support.v4.app.Fragment) {
                    ((android.support.v4.app.Fragment) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else {
                    PermissionHelper.requestCode = -1;
                }
            }
        }
    }


    /**
     * A fragment resolves to its host activity, and anything else is cast to Activity; checkCaller
     * has already rejected every other type.
     */
    private static Context getContext(Object caller) {

        Context context = null;
        if (caller instanceof Fragment) {
            context = ((Fragment) caller).getActivity();
        } else if (caller instanceof android.support.v4.app.Fragment) {
            context = ((android.support.v4.app.Fragment) caller).getActivity();
        } else
            context = (Activity) caller;
        return context;

    }

    /**
     * The host must call this from its own result handler; -1 keeps stray results from reaching
     * the callback before any request was sent.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionHelper.requestCode != -1 && requestCode == PermissionHelper.requestCode) {
            if (allGranted(grantResults)) {
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                if (callback != null) {
                    callback.onDenied();
                }
            }
        }
    }

    /**
     * An empty array counts as not granted.
     */
    private static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the permissions whose check returns DENIED; if a check throws, a toast asks for the
     * permission and only the ones collected so far are returned.
     */
    private static List<String> filterDenied(Context context, String... permissions) {
        List<String> list = new ArrayList<>();
        try {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    list.add(permission);
                }
            }
        } catch (RuntimeException e) {
            ToastUtil.show(context.getString(R.string.authority_need));
            return list;
        }

        return list;
    }

    /**
     * Rejects null and any other type, so a caller that passes always matches one of the branches
     * in requestPermissionsInternal.
     */
    private static void checkCaller(Object caller) {

        if (caller == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }

        boolean isActivityCaller = caller instanceof Activity;
        boolean isSupportFragmentCaller = caller instanceof android.support.v4.app.Fragment;
        boolean isFragmentCaller = caller instanceof Fragment;

        if (!isActivityCaller && !isSupportFragmentCaller && !isFragmentCaller) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment");
        }
    }

    /**
     * On API 23 and above it returns false at the first permission not granted, or after a toast
     * if a check throws; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Always return true for SDK < M, let the system deal with the
        // permissions
        boolean hasPermissions = true;
        if (isMarshmallow()) {
            try {
                for (String perm : permissions) {
                    hasPermissions = ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
                    if (!hasPermissions) {
                        return false;
                    }
                }
            } catch (RuntimeException e) {
                ToastUtil.show(context.getString(R.string.authority_need));
                return false;
            }

        }

        return hasPermissions;
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 打开权限界面.
     *
     * @param context 当前上下文
     */
    public static void openPermissionSettings(Context context) {
        // The vendor checks run in order and the first match wins; any other ROM falls back to
        // AppInfoUtil.openAppSettings.
        if (RomUtils.hasMiuiVersionName()) {
            MiuiPermissionUtil.openSettings(context);
        } else if (RomUtils.hasFlymeDisplayId()) {
            FlymePermissionUtil.openSettings(context);
        } else if (RomUtils.isHuawei()) {
            HuaweiPermissionUtil.openSettings(context);
        } else if (RomUtils.isQikuOr360()) {
            QikuPermissionUtil.openSettings(context);
        } else {
            AppInfoUtil.openAppSettings(context);
        }

    }
}

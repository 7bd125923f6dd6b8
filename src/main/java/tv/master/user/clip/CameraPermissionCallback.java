/*
 * Handles the result of a camera permission request. On success with code 200 it starts an
 * IMAGE_CAPTURE intent that writes to the URI from ClipUtil.getCaptureUri. On a permanent denial
 * it shows a dialog whose buttons run or cancel a SettingService built with code 400. The launch
 * goes through activity when fallbackActivity is set and through fragment otherwise.
 */
package tv.master.user.clip;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dallevex.keke.ui.DialogConstants;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

final class CameraPermissionCallback implements com.yanzhenjie.permission.PermissionListener {
    final FragmentActivity activity;
    final int requestCode;
    final FragmentActivity fallbackActivity;
    final Fragment fragment;

    CameraPermissionCallback(FragmentActivity activity, int requestCode, FragmentActivity fallbackActivity, Fragment fragment) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.fallbackActivity = fallbackActivity;
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int permissionCode, @NonNull List<String> permissions) {
        int activityCode = 0;
        // The capture URI is fetched before the code check and passed as the output extra, so the
        // camera app writes the image to that location.
        Uri outputUri = ClipUtil.getCaptureUri(this.activity);
        if (permissionCode == 200) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", outputUri);
            // requestCode 1, 2, 3 and 4 map to 920, 932, 934 and 936; any other value leaves
            // activityCode at 0.
            if (this.requestCode == 2) {
                activityCode = 932;
            }
            if (this.requestCode == 1) {
                activityCode = 920;
            }
            if (this.requestCode == 3) {
                activityCode = 934;
            }
            if (this.requestCode == 4) {
                activityCode = 936;
            }
            if (this.fallbackActivity != null) {
                this.activity.startActivityForResult(intent, activityCode);
            } else {
                this.fragment.startActivityForResult(intent, activityCode);
            }
        }
    }

    @Override
    public void onFailed(int permissionCode, @NonNull List<String> permissions) {
        // Only code 200 together with an always-denied permission raises the dialog; other
        // failures are ignored.
        if ((permissionCode == 200) && (AndPermission.hasAlwaysDeniedPermission(this.activity, permissions))) {
            com.yanzhenjie.permission.SettingService settingService = AndPermission.defineSettingDialog(this.activity, 400);
            DialogConstants.createDialog(this.activity).setPositive("去开启", new CameraSettingsListener(this, settingService)).setText("开启相机权限才能拍照").setNegative("取消", new CameraCancelListener(this, settingService)).show();
        }
    }
}

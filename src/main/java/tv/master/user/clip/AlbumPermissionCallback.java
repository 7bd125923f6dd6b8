/*
 * Handles the result of an album permission request by opening the system image picker or, after a
 * permanent denial, offering a dialog that leads on to settings. On success with permission code
 * 201 it maps the caller's requestCode to an activity request code and starts a PICK intent on the
 * media store images. On failure it builds a SettingService with code 401 and wires its execute
 * and cancel to AlbumSettingsListener and AlbumCancelListener.
 */
package tv.master.user.clip;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.ui.DialogConstants;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

final class AlbumPermissionCallback implements com.yanzhenjie.permission.PermissionListener {
    final FragmentActivity activity;
    final int requestCode;
    final FragmentActivity fallbackActivity;
    final Fragment fragment;

    AlbumPermissionCallback(FragmentActivity activity, int requestCode, FragmentActivity fallbackActivity, Fragment fragment) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.fallbackActivity = fallbackActivity;
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(final int permissionCode, @NonNull List<String> permissions) {
        ClipUtil.getCaptureUri(this.activity);
        if (permissionCode == 201) {
            int activityCode = 0;
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // requestCode 1, 2, 3 and 4 map to 921, 931, 933 and 935. Any other value leaves
            // activityCode at 0, so the picker result comes back with request code 0.
            if (this.requestCode == 2) {
                activityCode = 931;
            }
            if (this.requestCode == 1) {
                activityCode = 921;
            }
            if (this.requestCode == 3) {
                activityCode = 933;
            }
            if (this.requestCode == 4) {
                activityCode = 935;
            }
            // The picker starts only when the package manager resolves an activity for the intent;
            // otherwise nothing happens. A launch that still fails is logged and not rethrown.
            if (intent.resolveActivity(BaseApp.gContext.getPackageManager()) != null) {
                try {
                    // With fallbackActivity set, the launch goes through activity; otherwise it
                    // goes through fragment, so the result returns to that component's
                    // onActivityResult.
                    if (this.fallbackActivity != null) {
                        this.activity.startActivityForResult(intent, activityCode);
                    } else {
                        this.fragment.startActivityForResult(intent, activityCode);
                    }
                } catch (ActivityNotFoundException exception) {
                    Logger.error("ClipUtil", exception);
                }
            }
        }
    }

    @Override
    public void onFailed(int permissionCode, @NonNull List<String> permissions) {
        // The settings dialog appears only for code 201, and only when at least one permission was
        // denied with "don't ask again"; any other failure returns silently.
        if ((permissionCode == 201) && (AndPermission.hasAlwaysDeniedPermission(this.activity, permissions))) {
            com.yanzhenjie.permission.SettingService settingService = AndPermission.defineSettingDialog(this.activity, 401);
            DialogConstants.createDialog(this.activity).setPositive("去开启", new AlbumSettingsListener(this, settingService)).setText("开启相册权限才能访问相册").setNegative("取消", new AlbumCancelListener(this, settingService)).show();
        }
    }
}

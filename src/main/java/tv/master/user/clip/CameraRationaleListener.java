/*
 * Used by the permission library when a rationale must be shown before asking for camera access.
 * It builds an alert whose allow button resumes the same Rationale and whose deny button cancels
 * it. The requestCode argument is not read.
 */
package tv.master.user.clip;

import android.support.v4.app.FragmentActivity;

final class CameraRationaleListener implements com.yanzhenjie.permission.RationaleListener {
    final FragmentActivity activity;

    CameraRationaleListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showRequestPermissionRationale(int requestCode, com.yanzhenjie.permission.Rationale rationale) {
        com.yanzhenjie.alertdialog.AlertDialog.newBuilder(this.activity).setMessage("\"麦麦\"想访问你的相机").setPositiveButton("允许访问", new CameraAllowListener(this, rationale))
                .setNegativeButton("不允许", new CameraDenyListener(this, rationale)).show();
    }
}

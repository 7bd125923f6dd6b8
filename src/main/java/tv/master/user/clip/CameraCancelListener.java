/*
 * Cancel-button handler for the camera settings dialog raised by CameraPermissionCallback; a tap
 * calls cancel on the SettingService built with code 400.
 */
package tv.master.user.clip;

import android.view.View;

class CameraCancelListener implements View.OnClickListener {
    final CameraPermissionCallback owner;
    final com.yanzhenjie.permission.SettingService request;

    CameraCancelListener(CameraPermissionCallback owner, com.yanzhenjie.permission.SettingService request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        this.request.cancel();
    }
}

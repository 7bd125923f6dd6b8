/*
 * Positive-button handler for the camera settings dialog; a tap calls execute on the
 * SettingService that CameraPermissionCallback created with code 400.
 */
package tv.master.user.clip;

import android.view.View;

class CameraSettingsListener implements View.OnClickListener {
    final CameraPermissionCallback owner;
    final com.yanzhenjie.permission.SettingService request;

    CameraSettingsListener(CameraPermissionCallback owner, com.yanzhenjie.permission.SettingService request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        this.request.execute();
    }
}

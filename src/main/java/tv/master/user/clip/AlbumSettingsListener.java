/*
 * Positive-button handler for the album settings dialog; a tap calls execute on the SettingService
 * that AlbumPermissionCallback created with code 401.
 */
package tv.master.user.clip;

import android.view.View;

class AlbumSettingsListener implements View.OnClickListener {
    final AlbumPermissionCallback owner;
    final com.yanzhenjie.permission.SettingService request;

    AlbumSettingsListener(AlbumPermissionCallback owner, com.yanzhenjie.permission.SettingService request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        this.request.execute();
    }
}

/*
 * Negative-button handler for the album settings dialog that AlbumPermissionCallback shows after a
 * permanent denial; a tap calls cancel on the SettingService it was built with.
 */
package tv.master.user.clip;

import android.view.View;

class AlbumCancelListener implements View.OnClickListener {
    final AlbumPermissionCallback owner;
    final com.yanzhenjie.permission.SettingService request;

    AlbumCancelListener(AlbumPermissionCallback owner, com.yanzhenjie.permission.SettingService request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        this.request.cancel();
    }
}

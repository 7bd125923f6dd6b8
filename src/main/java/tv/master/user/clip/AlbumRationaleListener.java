/*
 * Used by the permission library when a rationale must be shown before asking for album access. It
 * builds an alert whose allow button resumes the same Rationale and whose deny button cancels it.
 * The requestCode argument is not read.
 */
package tv.master.user.clip;

import android.support.v4.app.FragmentActivity;

final class AlbumRationaleListener implements com.yanzhenjie.permission.RationaleListener {
    final FragmentActivity activity;

    AlbumRationaleListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showRequestPermissionRationale(final int requestCode, final com.yanzhenjie.permission.Rationale rationale) {
        com.yanzhenjie.alertdialog.AlertDialog.newBuilder(this.activity).setMessage("\"麦麦\"想访问你的相册").setPositiveButton("允许访问", new AlbumAllowListener(this, rationale))
                .setNegativeButton("不允许", new AlbumDenyListener(this, rationale)).show();
    }
}

/*
 * Deny-button handler for the camera rationale dialog; a tap cancels the pending permission
 * request through Rationale.cancel, without a null check.
 */
package tv.master.user.clip;

import android.content.DialogInterface;

class CameraDenyListener implements DialogInterface.OnClickListener {
    final CameraRationaleListener owner;
    final com.yanzhenjie.permission.Rationale request;

    CameraDenyListener(CameraRationaleListener owner, com.yanzhenjie.permission.Rationale request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.request.cancel();
    }
}

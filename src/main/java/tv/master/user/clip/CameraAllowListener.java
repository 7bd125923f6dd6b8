/*
 * Allow-button handler for the camera rationale dialog; a tap resumes the pending permission
 * request. Unlike the album handler, it does not check the Rationale for null.
 */
package tv.master.user.clip;

import android.content.DialogInterface;

class CameraAllowListener implements DialogInterface.OnClickListener {
    final CameraRationaleListener owner;
    final com.yanzhenjie.permission.Rationale request;

    CameraAllowListener(CameraRationaleListener owner, com.yanzhenjie.permission.Rationale request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.request.resume();
    }
}

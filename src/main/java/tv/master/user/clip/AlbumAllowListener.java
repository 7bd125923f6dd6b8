/*
 * Positive-button handler for the album rationale dialog: a tap resumes the held permission
 * request through Rationale.resume, and does nothing when no Rationale was passed in.
 */
package tv.master.user.clip;

import android.content.DialogInterface;

class AlbumAllowListener implements DialogInterface.OnClickListener {
    final AlbumRationaleListener owner;
    final com.yanzhenjie.permission.Rationale request;

    AlbumAllowListener(AlbumRationaleListener owner, com.yanzhenjie.permission.Rationale request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.request != null) {
            this.request.resume();
        }
    }
}

/*
 * Click handler that only dismisses the given KickoutDialog, which then fires that dialog's
 * dismiss listener.
 */
package tv.master.common.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final KickoutDialog dialog;
    ConfirmClickListener(KickoutDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

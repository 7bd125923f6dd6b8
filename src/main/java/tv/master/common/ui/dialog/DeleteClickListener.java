/*
 * Click handler for the delete entry. It dismisses the dialog first and then calls the confirm
 * callback, so the callback runs after dismissal has been requested.
 */
package tv.master.common.ui.dialog;

import android.app.Dialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener{
    final Dialog dialog;
    final DeleteDialog.ConfirmCallback callback;
    DeleteClickListener(Dialog dialog, DeleteDialog.ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onConfirm();
    }
}

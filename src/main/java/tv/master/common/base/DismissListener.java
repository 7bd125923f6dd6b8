/*
 * Attached only to cancelable dialogs. Dismissing the dialog in any way disposes the observer, and
 * the isDisposed check prevents disposing it twice.
 */
package tv.master.common.base;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ShowDialogRunnable runnable;
    DismissListener(ShowDialogRunnable runnable) {
            this.runnable = runnable;
            }
    @Override
    public void onDismiss(DialogInterface dialog) {
            if (!runnable.observer.isDisposed())
                {
                runnable.observer.dispose();
                }
            }
}

/*
 * Posted to the main thread by BaseObserver.hideProgress. It dismisses the observer's dialog only
 * when showLoading is set and the dialog is showing.
 */
package tv.master.common.base;

class DismissDialogRunnable implements Runnable {
    final BaseObserver observer;
    DismissDialogRunnable(BaseObserver observer) {
    this.observer = observer;
    }

    @Override
    public void run() {
        if (observer.showLoading && observer.loadingDialog != null && observer.loadingDialog.isShowing()) {
            observer.loadingDialog.dismiss();
            // Clearing the field means a later ShowDialogRunnable creates a fresh dialog.
            observer.loadingDialog = null;
        }
    }
}

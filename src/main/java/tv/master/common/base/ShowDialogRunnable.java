/*
 * Posted to the main thread by BaseObserver.onStart. It creates and shows the observer's loading
 * dialog, using the observer's cancelable flag.
 */
package tv.master.common.base;

import tv.master.common.ui.widget.LoadingDialog;

class ShowDialogRunnable implements Runnable {
    final BaseObserver observer;
    ShowDialogRunnable(BaseObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        // When a dialog already exists, nothing happens, so repeated posts do not stack dialogs.
        if (observer.loadingDialog == null) {
            observer.loadingDialog = new LoadingDialog(observer.context);
            observer.loadingDialog.setCancelable(observer.cancelable);
            // Only cancelable dialogs get the listener that disposes the observer on dismiss.
            if(observer.cancelable){
                observer.loadingDialog.setOnDismissListener(new DismissListener(this));
            }



            if (!observer.loadingDialog.isShowing()) {
                observer.loadingDialog.show();
            }
        }
    }
}

/*
 * End action for the back-press exit animation: it finishes the activity, and passing 0, 0 means
 * no system close transition plays after the custom one.
 */
package com.dallevex.keke.chatui.ui.activity;

class FinishActivityRunnable implements Runnable {
    final FullImageActivity activity;

    FinishActivityRunnable(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}

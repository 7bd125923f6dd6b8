/*
 * End action for the tap-to-close exit animation: it reaches the activity through the click
 * listener, finishes it, and suppresses the system close transition with 0, 0.
 */
package com.dallevex.keke.chatui.ui.activity;

class FinishAfterAnimationRunnable implements Runnable {
    final FullImageClickListener clickListener;

    FinishAfterAnimationRunnable(FullImageClickListener l) {
        this.clickListener = l;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.clickListener.activity.finish();
        this.clickListener.activity.overridePendingTransition(0, 0);
    }
}

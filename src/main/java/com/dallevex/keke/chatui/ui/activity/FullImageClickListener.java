/*
 * A tap on the full-screen image plays the exit animation; a FinishAfterAnimationRunnable built
 * from this listener then finishes the activity.
 */
package com.dallevex.keke.chatui.ui.activity;

import android.view.View;

class FullImageClickListener implements View.OnClickListener {
    final FullImageActivity activity;

    FullImageClickListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Runnable endAction = new FinishAfterAnimationRunnable(this);
        this.activity.startExitAnimation(endAction);
    }
}

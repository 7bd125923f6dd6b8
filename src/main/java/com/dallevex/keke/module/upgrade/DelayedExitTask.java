/*
 * Runnable that leaves the app; DismissListener schedules it on a background thread after a
 * forced-upgrade dialog closes.
 */
package com.dallevex.keke.module.upgrade;

import com.dallevex.keke.session.LoginUtil;

class DelayedExitTask implements Runnable {

    final DismissListener dismissListener;

    DelayedExitTask(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        LoginUtil.leaveApp();
    }
}

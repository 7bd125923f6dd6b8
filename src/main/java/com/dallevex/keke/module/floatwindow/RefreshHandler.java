/*
 * Receives the delayed message that FloatWindow.startAnim posts and, for what 1005, stops the
 * speaking animation through the window's self reference.
 */
package com.dallevex.keke.module.floatwindow;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final FloatWindow floatWindow;

    RefreshHandler(FloatWindow manager) {
        this.floatWindow = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(floatWindow.selfRef.get() != null && 1005 == msg.what)
            floatWindow.selfRef.get().stopAnim();

    }
}

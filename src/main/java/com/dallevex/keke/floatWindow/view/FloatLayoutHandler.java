/*
 * Runs on a Handler's thread. For message code 1005 it stops the talking animation of the
 * FloatLayout returned by that layout's selfRef.
 */
package com.dallevex.keke.floatWindow.view;

import android.os.Handler;
import android.os.Message;

class FloatLayoutHandler extends Handler {
    final FloatLayout layout;

    FloatLayoutHandler(FloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When selfRef yields null, the message is dropped.
        FloatLayout floatLayout = layout.selfRef.get();
        if (floatLayout != null) {
            switch (msg.what) {
                case 1005:
                    floatLayout.stopTalkingAnim();
                    break;
            }
        }
    }
}

/*
 * Handles messages for FloatSingleLayout. Code 1005 stops the talking animation of the instance
 * returned by the layout's selfRef.
 */
package com.dallevex.keke.floatWindow.view;

import android.os.Handler;
import android.os.Message;

class FloatSingleLayoutHandler extends Handler {
    final FloatSingleLayout layout;

    FloatSingleLayoutHandler(FloatSingleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When selfRef yields null, the message has no effect.
        FloatSingleLayout floatLayout = layout.selfRef.get();
        if (floatLayout != null) {
            switch (msg.what) {
                case 1005:
                    floatLayout.stopTalkingAnim();
                    break;
            }
        }
    }
}

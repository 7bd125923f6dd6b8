/*
 * Stands in for the sign-in SDK's log helpers (the SDK is not on Maven Central): a Handler that hands each message to a listener.
 */
package com.yy.udbauth.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MyHandler extends Handler {
    public interface OnHandlerListener {
        void handleMessage(Message msg);
    }

    private final OnHandlerListener listener;

    public MyHandler(Looper looper, OnHandlerListener listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}

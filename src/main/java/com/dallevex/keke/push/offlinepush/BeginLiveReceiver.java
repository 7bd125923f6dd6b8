/*
 * Android broadcast receiver whose onReceive takes the delivered context and intent; it also holds
 * a log tag and a fixed package-name constant.
 */
package com.dallevex.keke.push.offlinepush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BeginLiveReceiver extends BroadcastReceiver {
    final static public String TAG = "BeginLiveReceiver";

    private static final String APP_PACKAGE = "com.dallevex.yaoguo";

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}

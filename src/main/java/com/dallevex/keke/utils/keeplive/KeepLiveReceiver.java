package com.dallevex.keke.utils.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.ark.util.Logger;

/**
 * Screen on/off: while the screen is off the one-pixel {@link KeepLiveActivity} keeps the process
 * in the foreground; it goes once the screen is back on or the user unlocks.
 */
public class KeepLiveReceiver extends BroadcastReceiver {
    private static final String TAG = "KeepLiveReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info(TAG, "action: " + action);
        KeepLiveManager manager = KeepLiveManager.getInstance();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            manager.showKeepLiveActivity();
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            if (manager.isActivityStarted()) {
                manager.finishKeepLiveActivity();
            }
        }
    }
}

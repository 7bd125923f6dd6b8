package com.dallevex.keke.utils.keeplive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.ark.util.Logger;

/**
 * A one-pixel window shown while the screen is off, so the process counts as foreground; the
 * {@link KeepLiveManager} finishes it when the screen comes back.
 */
public class KeepLiveActivity extends Activity {
    private static final String TAG = "KeepLiveActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        KeepLiveManager.getInstance().keepLiveActivity = this;
    }

    @Override
    protected void onDestroy() {
        Logger.info(TAG, "onDestroy");
        KeepLiveManager manager = KeepLiveManager.getInstance();
        if (manager.keepLiveActivity == this) {
            manager.keepLiveActivity = null;
        }
        super.onDestroy();
    }
}

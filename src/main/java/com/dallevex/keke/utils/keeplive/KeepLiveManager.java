/*
 * Keeps the app's background presence going through a process-wide singleton. init registers a
 * screen-state receiver and starts KeepLiveService from the application context. The manager also
 * opens and finishes KeepLiveActivity, tracking whether it was launched. A KeepLiveConnection
 * created for this manager calls back into connectState and scheduleRestart when the service's
 * binding changes.
 */
package com.dallevex.keke.utils.keeplive;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.Asserts;

public class KeepLiveManager {
    private static final String TAG = "KeepLiveManager";

    int connectState;
    private static final int RESTART_DELAY_COUNT = 3;

    public KeepLiveActivity keepLiveActivity = null;

    private static KeepLiveManager instance = null;

    private KeepLiveReceiver keepLiveReceiver = null;

    private boolean activityStarted = false;

    private ServiceConnection serviceConnection;

    protected KeepLiveManager() {
        serviceConnection = new KeepLiveConnection(this);
        keepLiveReceiver = new KeepLiveReceiver();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from each creating a manager.
     */
    public static KeepLiveManager getInstance() {
        if (instance == null) {
            synchronized (KeepLiveManager.class) {
                if (instance == null) {
                    instance = new KeepLiveManager();
                }
            }
        }
        return instance;
    }

    /**
     * Call once: each call registers the same receiver again.
     */
    public void init() {
        registerScreenReceiver();
        startServiceFromApp();
    }

    public void startService(Context context) {
        startService(context, null);
    }

    /**
     * The bundle's extras go onto the start intent. They only reach the service when it is not
     * already running, because a running service is not started again. Any exception from starting
     * the service is caught and dropped, so callers get no error.
     */
    public void startService(Context context, Bundle messageBundle) {
        try {
            Intent service = new Intent(context, KeepLiveService.class);
            if (messageBundle != null) {
                service.putExtras(messageBundle);
            }
            if (!Asserts.isServiceRunning(context, KeepLiveService.class.getName())) {
                context.startService(service);
            }
        } catch (Exception e) {
        }
    }

    private void startServiceFromApp() {
        startService(BaseApp.gContext);
    }

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start
     * an activity from it. activityStarted becomes true as soon as the start is requested, not
     * when the activity appears.
     */
    public void showKeepLiveActivity() {
        Logger.info(TAG, "startKeepLiveActivity");
        Intent mIntent = new Intent();
        mIntent.setClassName(BaseApp.gContext.getPackageName(), KeepLiveActivity.class.getCanonicalName());
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.gContext.startActivity(mIntent);
        activityStarted = true;
    }

    /**
     * keepLiveActivity is a public field assigned from outside, so the finish happens only if that
     * activity has set it. The flag is cleared either way.
     */
    public void finishKeepLiveActivity() {
        Logger.info(TAG, "finishKeepLiveActivity");
        if (keepLiveActivity != null) {
            keepLiveActivity.finish();
        }
        activityStarted = false;
    }

    public boolean isActivityStarted() {
        return activityStarted;
    }

    /**
     * The no-argument Handler posts to the calling thread's Looper; binding callbacks come on the
     * main thread, so RestartTask runs there after 500 ms.
     */
    final void scheduleRestart() {
        new Handler().postDelayed(new RestartTask(this), 500);
    }

    /**
     * Screen on/off broadcasts reach only receivers registered at runtime, so this registration
     * cannot be declared statically.
     */
    private void registerScreenReceiver() {
        Logger.info(TAG, "startKeepLiveReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        BaseApp.gContext.registerReceiver(keepLiveReceiver, intentFilter);
    }

    public static void stopKeepLiveService() {
        Intent intent = new Intent(BaseApp.gContext, KeepLiveService.class);
        BaseApp.gContext.stopService(intent);
    }

}

/*
 * Registered as activity lifecycle callbacks, it calls the E_start interface when the first
 * activity is created. It tracks every created activity in BaseApp's shared ActivityStack until
 * that activity is destroyed. It also logs resume and pause events by the activity's local class
 * name.
 */
package com.duowan.ark.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.duowan.ark.def.E_Interface;
import com.duowan.ark.module.AppGlobals;
import com.duowan.ark.util.Logger;

class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    final BaseApp baseApp;
    /**
     * Set true in the constructor and cleared after the first onActivityCreated, so each logger
     * instance calls E_start only once.
     */
    private boolean first;

    ActivityLifecycleLogger(BaseApp baseApp) {
        this.baseApp = baseApp;
        this.first = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (first) {
            AppGlobals.callInterface(E_Interface.E_start);
            first = false;
        }
        baseApp.gStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        baseApp.gStack.remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.info("BaseApp", "resumed: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info("BaseApp", "paused: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}

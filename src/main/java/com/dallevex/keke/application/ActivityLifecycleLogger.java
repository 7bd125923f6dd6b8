/*
 * Logs each activity lifecycle step with the elapsed-realtime clock and keeps two static fields on
 * KekeApplication: the count of started activities and the class name of the last resumed one.
 * Each start increments the count and sends a hide event for the floating window. Each stop
 * decrements it and, when the count is at or below zero while a room is cached and overlay
 * permission is granted, sends a show event built from the cached room info.
 */
package com.dallevex.keke.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.floatWindow.FloatEvents;
import com.dallevex.keke.session.SessionCache;

import tv.master.common.utils.FloatPermissionUtil;

class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

    final KekeApplication application;

    ActivityLifecycleLogger(KekeApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.debug("Keke.activity", activity.getClass().getSimpleName()
                + ".onActivityCreated() time : " + SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.debug("Keke.activity", activity.getClass().getSimpleName()
                + ".onActivityStarted() time : " + SystemClock.elapsedRealtime());
        // Counted on start and stop rather than create and destroy, so the count reaches zero when
        // no activity of the app is visible, even if activities still exist.
        KekeApplication.activityCount = KekeApplication.activityCount + 1;
        Logger.info("Keke.activity", activity.getClass().getSimpleName() + " onActivityStarted numActivities -- " + KekeApplication.activityCount);
        // Sent on every start, so the floating window is asked to hide whenever any activity
        // becomes visible.
        Ark.send(new FloatEvents.HideEvent());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug("Keke.activity", activity.getClass().getSimpleName()
                + ".onActivityResumed() time : " + SystemClock.elapsedRealtime());
        // Full class name, unlike the simple names used in the log lines.
        KekeApplication.currentActivityName = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.debug("Keke.activity", activity.getClass().getSimpleName()
                + ".onActivityPaused() time : " + SystemClock.elapsedRealtime());

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.debug("Keke.activity", activity.getClass().getSimpleName()
                + ".onActivityStopped() time : " + SystemClock.elapsedRealtime());
        // Decremented before the check below so that stopping the last visible activity brings the
        // count to 0. Example: two started, one stops gives 1 and no event; the other stops gives
        // 0 and the event is sent if the room conditions hold.
        KekeApplication.activityCount = KekeApplication.activityCount - 1;

        // The floating window is sent only when nothing remains started, a room with an owner is
        // cached, a room is entered (currentRoomId > 0) and overlay permission is granted.
        if (KekeApplication.activityCount <= 0 && SessionCache.currentRoomInfo != null &&
                SessionCache.currentRoomInfo.tOwnerInfo != null && SessionCache.currentRoomId > 0 && FloatPermissionUtil.getInstance().hasPermission(BaseApp.gContext)) {
            Logger.info("Float.out", " onActivityStopped numActivities -- " + KekeApplication.activityCount);
            Ark.send(new FloatEvents.ShowEvent(
                    SessionCache.currentRoomInfo.sCoverUrl,
                    SessionCache.currentRoomInfo.sName,
                    SessionCache.currentRoomInfo.iUsrNum,
                    SessionCache.currentRoomInfo.lNo,
                    SessionCache.currentRoomInfo.lUid));
        }
        Logger.info("Keke.activity", activity.getClass().getSimpleName() + " onActivityStopped numActivities -- " + KekeApplication.activityCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.debug("Keke.activity", activity.getClass().getSimpleName()
                + ".onActivitySaveInstanceState() time : " + SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug("Keke.activity", activity.getClass().getSimpleName()
                + ".onActivityDestroyed() time : " + SystemClock.elapsedRealtime());
    }
}

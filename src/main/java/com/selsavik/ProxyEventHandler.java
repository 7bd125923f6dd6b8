package com.selsavik;

import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.util.Logger;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One entry point for the events of both sign-in paths: LoginProxy forwards the YY SDK's events
 * here and LoginHYProxy posts the HY answers here. A successful login records the session
 * (LoginProxy.uid and the logged-in flag) before any screen sees the event; every event then
 * reaches the registered watchers on the main thread, since they touch views.
 */
public class ProxyEventHandler {
    private static final String TAG = "ProxyEventHandler";
    private static ProxyEventHandler sInstance;

    private final CopyOnWriteArrayList<EventWatcher> mWatchers = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ProxyEventHandler getInstance() {
        if (sInstance == null) {
            sInstance = new ProxyEventHandler();
        }
        return sInstance;
    }

    public void addEventWatcher(EventWatcher watcher) {
        if (watcher != null) {
            mWatchers.addIfAbsent(watcher);
        }
    }

    public void removeEventWatcher(EventWatcher watcher) {
        mWatchers.remove(watcher);
    }

    public void onEvent(final AuthEvent.AuthBaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof AuthEvent.LoginEvent) {
            recordLogin((AuthEvent.LoginEvent) event);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    private void recordLogin(AuthEvent.LoginEvent event) {
        if (event.uiAction != 0) {
            return;
        }
        try {
            LoginProxy.uid = Long.parseLong(event.getUid());
        } catch (NumberFormatException e) {
            Logger.error(TAG, "login event without a numeric uid: " + event.getUid());
            return;
        }
        LoginProxy.setLogin(true);
        Logger.info(TAG, "logged in, uid " + LoginProxy.uid);
    }

    private void dispatch(AuthEvent.AuthBaseEvent event) {
        for (EventWatcher watcher : mWatchers) {
            watcher.onEvent(event);
        }
    }
}

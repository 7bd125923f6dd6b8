/*
 * Module that drives the IM session through signal handlers. After app login it installs the user
 * status listener and requests a signature; GetImSignTask and ImSignCallback then log in to IM and
 * call back onImLoggedIn to start notifications and vendor push. The BanTime handler logs IM out
 * through ImConnectCallback, and profile events push the cached nickname or avatar to the IM
 * profile.
 */
package com.dallevex.keke.im;

import android.content.Context;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.signal.SignalHandler;
import com.dallevex.MaiMai.GetImSignReq;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.conversation.PushRegistry;
import com.dallevex.keke.push.im.ImMessageNotifier;
import com.dallevex.keke.session.SessionCache;

import tv.master.module.im.login.ImSdk;
import tv.master.module.im.login.LoginManager;
import tv.master.module.im.tim.ImLoginManager;
import tv.master.module.im.tim.ImProfileUtil;
import tv.master.user.login.LoginInterface;

public class IMManager extends ModuleContract {

    private static final String TAG = "IMManager";

    private static IMManager instance;

    public static IMManager getInstance() {
        // Created on first call, with no locking.
        if (null == instance) {
            instance = new IMManager();
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets up the IM SDK, then the login manager, then offline push, all with the given context.
     */
    public void init(Context ctx) {
        ImSdk.init(ctx);
        LoginManager.init(ctx);
        PushRegistry.initOfflinePush(ctx);
    }

    @SignalHandler(executorID = 1)
    public void onUserLogin(LoginInterface.BanTime event) {
        // IM logout runs first; ImConnectCallback.onReady then resets message events, logs out the
        // app session and unregisters vendor push.
        ImLoginManager.logout(new ImConnectCallback(this, event));
    }

    @SignalHandler(executorID = 1)
    public void onLoginSucceeded(LoginInterface.AuthResult event) {
        // The status listener is configured before the signature request, so it is in place when
        // login starts.
        ImSdk.configure(new ImEventListener(this));
        requestImSign();
    }

    private void requestImSign() {
        long uid;
        // A login uid of 0 falls back to the cached uid. For uid 42 the request carries 42 and the
        // string "42".
        if (LoginHelper.getLoginUid() == 0) {
            uid = LoginHelper.getCachedUid();
        } else {
            uid = LoginHelper.getLoginUid();
        }
        GetImSignReq req = new GetImSignReq(uid, String.valueOf(uid));
        new GetImSignTask(this, req).execute();
    }

    @SignalHandler(executorID = 1)
    public void onImSignRequested(ImEvents.ImSignRequestEvent event) {
        requestImSign();
    }

    @SignalHandler(executorID = 1)
    public void onNicknameChanged(LoginInterface.SmsEvent event) {
        if (event != null) {
            // Reads the cached user info without a null check, so that cache must hold a value
            // when this event arrives.
            ImProfileUtil.setNickname(SessionCache.userInfoCache.get().sNick, null);
        }
    }

    @SignalHandler(executorID = 1)
    public void onAvatarChanged(LoginInterface.SplashEvent event) {
        if (event != null) {
            ImProfileUtil.setFaceUrl(SessionCache.userInfoCache.get().sAvatar, null);
        }
    }

    /**
     * Called by ImSignCallback after IM login. getInstance is called so the notifier exists before
     * messages arrive, then vendor push is registered.
     */
    final void onImLoggedIn() {
        ImMessageNotifier.getInstance();
        PushRegistry.registerVendorPush(BaseApp.gContext);
    }
}

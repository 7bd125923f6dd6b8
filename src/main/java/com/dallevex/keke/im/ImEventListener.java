package com.dallevex.keke.im;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.session.SessionCache;
import com.github.mzule.activityrouter.router.Routers;

import tv.master.module.im.callback.UserStatusCallback;
import tv.master.module.im.tim.ImLoginManager;

/**
 * Logged in elsewhere: IM is offline, and the app logs out with its kick-out notice. An expired
 * signature asks for a new one.
 */
class ImEventListener implements UserStatusCallback {

    final IMManager owner;

    ImEventListener(IMManager owner) {
        this.owner = owner;
    }


    @Override
    public void onForceOffline() {
        Logger.info("IMLogin", "im logged in elsewhere");
        ImLoginManager.loggedIn = false;
        // The login screen shows the kick-out notice once when this is set.
        SessionCache.isInitialized = true;
        Routers.open(BaseApp.gContext, "huyakeke://login_out");
    }

    @Override
    public void onUserSigExpired() {
        Ark.send(new ImEvents.ImSignRequestEvent());
    }
}

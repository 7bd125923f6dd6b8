/*
 * Callback for the IM logout started by IMManager on a BanTime event. When the logout completes it
 * clears message event state, logs out the app login manager with the ban-until value as a string,
 * and unregisters vendor push.
 */
package com.dallevex.keke.im;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.module.conversation.PushRegistry;

import tv.master.module.im.callback.ConnectionCallback;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.login.LoginManager;
import tv.master.user.login.LoginInterface;

class ImConnectCallback implements ConnectionCallback {

    final IMManager owner;

    final LoginInterface.BanTime loginInfo;

    ImConnectCallback(IMManager owner, LoginInterface.BanTime loginInfo) {
        this.owner = owner;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onReady() {
        // Message state is reset before the session logout, so nothing from the old session
        // remains.
        MessageEvent.getInstance().reset();

        LoginInterface.BanTime info = this.loginInfo;
        LoginManager.logout(String.valueOf(LoginInterface.BanTime.getBanUntil()));
        PushRegistry.unregisterVendorPush(BaseApp.gContext);
    }
}

package com.dallevex.keke.im;

import tv.master.module.im.callback.UserStatusCallback;

/**
 * Forced-offline and expired-signature notices are received but nothing acts on them here.
 */
class ImEventListener implements UserStatusCallback {

    final IMManager owner;

    ImEventListener(IMManager owner) {
        this.owner = owner;
    }


    @Override
    public void onForceOffline() {

    }

    @Override
    public void onUserSigExpired() {

    }
}

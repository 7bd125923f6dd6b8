/*
 * Finishes IM login started by GetImSignTask. On success it marks IM as logged in, tells
 * IMManager, copies the cached nickname and avatar into the IM profile and posts
 * ImLoginSucceededEvent. On error it posts ImLoginFailedEvent.
 */
package com.dallevex.keke.im;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.session.SessionCache;

import tv.master.module.im.callback.ConnectionCallback;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.tim.ImLoginManager;
import tv.master.module.im.tim.ImProfileUtil;

class ImSignCallback implements ConnectionCallback {

    final GetImSignTask task;

    ImSignCallback(GetImSignTask task) {
        this.task = task;
    }

    @Override
    public void onError(int i, String s) {
        Ark.send(new ImEvents.ImLoginFailedEvent());
    }

    @Override
    public void onReady() {
        // The flag is set before notifying the owner, so code run from onImLoggedIn sees IM as
        // logged in.
        ImLoginManager.loggedIn = true;
        MessageEvent.getInstance();
        task.owner.onImLoggedIn();

        UserInfo userInfo = SessionCache.userInfoCache.get();
        // The profile is updated only when cached user info exists; the success event is posted
        // either way.
        if (null != userInfo) {
            ImProfileUtil.setProfile(userInfo.sNick, userInfo.sAvatar, null);
        }
        Ark.send(new ImEvents.ImLoginSucceededEvent());
    }
}

/*
 * Answers login-state and profile questions from LoginHelper and SessionCache, and runs logout.
 * isLoggedIn also accepts a cached uid above zero, so in that case too the nickname and gender
 * getters read SessionCache.userInfoCache. Logout resets the room state in SessionCache and clears
 * third-party OAuth. It then opens the login screen, posts the logout and refresh events, and
 * leaves the audio channel.
 */
package com.dallevex.keke.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.github.mzule.activityrouter.annotation.Router;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.MaiMai.Gender;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.floatwindow.FloatMessages;
import com.dallevex.keke.opencall.AudioEngineManager;

import tv.master.common.utils.LocaleUtils;
import tv.master.user.login.LoginInterface;
import tv.master.user.share2.ThirdLoginHelper;

public class LoginUtil {

    private static final String TAG = "KeKeCommon";

    public static boolean isLoggedIn() {
        return LoginHelper.isLoggedIn() || LoginHelper.getCachedUid() > 0;
    }

    public static String getNickName() {

        // Returns an empty string when not logged in or when no user info is cached.
        String nickName = "";
        if (isLoggedIn()) {
            UserInfo userInfo = SessionCache.userInfoCache.get();
            if (userInfo != null) {
                nickName = userInfo.sNick;
            }
        }
        return nickName;
    }

    public static int getGender() {
        int gender = Gender.defaultValue();
        if (isLoggedIn()) {
            UserInfo userInfo = SessionCache.userInfoCache.get();
            if (userInfo != null) {
                gender = userInfo.iGender;
            }
        }
        return gender;
    }

    public static String getLanguage() {
        return LocaleUtils.getLanguage();
    }

    public static void leaveApp() {
        Logger.info(TAG, "leaveApp");
        BaseApp.gContext.sendBroadcast(new Intent("maimai_exit_app"));
    }


    /**
     * 退出登录
     */
    @Router("login_out")
    public static void logoutFromRouter(Context activity, Bundle bundle) {
        Logger.debug("login", "routers logou_out from. " + activity.getClass().getSimpleName());
        // A context that is not an Activity becomes null, and AppRouter.openLogin then opens the
        // route with BaseApp.gContext.
        logout(activity instanceof Activity ? (Activity) activity : null);
    }

    public static void logout(Activity activity) {
        // Exceptions here, for example from clearOauth, are swallowed, so the navigation and
        // events below still run.
        try {
            SessionCache.currentRoomId = 0;
            SessionCache.isReconnecting = false;
            SessionCache.currentRoomInfo = null;
            ThirdLoginHelper.clearOauth(activity);
        } catch (Exception e) {
        }
        AppRouter.openLogin(activity);
        // The events are sent after the login route opens, in this order: logout signal, chat-room
        // logout, channel leave, then float-window refresh.
        Ark.send(new LoginInterface.LogoutSignal());
        Ark.send(new ChatRoomModel.LogoutEvent());
        AudioEngineManager.getInstance().leaveChannel();
        Ark.send(new FloatMessages.RefreshEvent());
    }
}

/*
 * Static helpers for the current uid, for opening the login and enter-room routes, and for saving
 * the user identity. When no Activity is given, the routes open with BaseApp.gContext.
 */
package com.dallevex.keke.session;

import android.app.Activity;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ThreadUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.MaiMai.UserId;
import com.dallevex.keke.LoginHelper;

public class AppRouter {
    public static Long lastUid = 0L;

    public static Long getUid() {
        return LoginHelper.isLoggedIn() ? LoginHelper.getLoginUid() : 0;
    }

    public static void openLogin(Activity activity) {
        Routers.open(activity == null ? BaseApp.gContext : activity, "huyakeke://login_main");
    }

    /**
     * Builds a UserId with UserIdBuilder and logs its string form. It then writes that string on
     * another thread through TokenWriter into user_token.txt, which FeedbackLogs adds to the
     * feedback zip.
     */
    public static void saveUserToken() {
        UserId userId = UserIdBuilder.buildUserId();
        String token = userId.toString();
        com.nostra13.universalimageloader.utils.L.d(token, new Object[0]);
        ThreadUtil.runOnOtherThread(new TokenWriter(token));
    }

    public static void openEnterRoom(Activity activity) {
        Routers.open(activity == null ? BaseApp.gContext : activity, "huyakeke://enter_room");
    }
}

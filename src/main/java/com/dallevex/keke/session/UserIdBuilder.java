/*
 * Builds the UserId that AppRouter.saveUserToken writes to user_token.txt. The identity and token
 * fields come from LoginHelper and SessionCache, and the user agent is always set.
 */
package com.dallevex.keke.session;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.BitmapTintUtil;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.StringUtil;
import com.dallevex.MaiMai.UserId;
import com.dallevex.keke.LoginHelper;

public class UserIdBuilder {

    private static final String TAG = "WupHelper";

    public static UserId buildUserId() {
        UserId userId = new UserId();
        // A nonzero login uid is accepted even when isLoggedIn is false. Otherwise the identity
        // fields keep their UserId defaults and an error is logged.
        if (LoginHelper.isLoggedIn() || LoginHelper.getLoginUid() != 0) {
            userId.lUid = LoginHelper.getLoginUid();
            userId.sToken = LoginHelper.getToken();
            userId.eTKType = LoginHelper.getTokenType();
            userId.iRegOrigin = SessionCache.loginInfoCache.get().value;
            userId.sGuid = BitmapTintUtil.getImei(BaseApp.gContext);
            userId.eFromType = 2;
            userId.iCookieTime = SessionCache.loginCookieTimeCache.get();
            userId.sCookie = SessionCache.loginCookieCache.get();
        } else {
            Logger.error(TAG, "getUserId error.");
        }
        String versionName = "0.0.0";
        try {
            versionName = AppInfo.getLocalName(Ark.gContext);
        } catch (Exception ignore) {
            // A failed version lookup is logged, and the finally block still sets sUA, falling
            // back to 0.0.0 in the same format TubeIdHelper uses.
            Logger.error(TAG, ignore);
        } finally {
            if (StringUtil.isNullOrEmpty(versionName)) {
                versionName = "0.0.0";
            }
            userId.sUA = String.format("ard_maimai&%s&%s", versionName, Ark.channelName());
        }
        return userId;
    }
}

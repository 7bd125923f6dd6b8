/*
 * Builds a TubeId for the caller. When LoginUtil.isLoggedIn is true it fills the identity fields
 * from LoginHelper and SessionCache, and it sets the user agent in every case. It also checks how
 * old the login cookie is.
 */
package com.dallevex.keke.session;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.BitmapTintUtil;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.StringUtil;
import com.dallevex.MaiMai.TubeId;
import com.dallevex.keke.LoginHelper;

public class TubeIdHelper {
    public static TubeId buildTubeId() {
        TubeId tubeId = new TubeId();
        // A logged-out caller gets a TubeId with only sUA set; unlike UserIdBuilder, no token is
        // copied.
        if (LoginUtil.isLoggedIn()) {
            tubeId.iIdType = 1;
            tubeId.lUserid = LoginHelper.getLoginUid();
            tubeId.iRegOrigin = SessionCache.loginInfoCache.get().value;
            tubeId.sGuid = BitmapTintUtil.getImei(BaseApp.gContext);
            tubeId.eFromType = 2;
            tubeId.iCookieTime = SessionCache.loginCookieTimeCache.get();
            tubeId.sCookie = SessionCache.loginCookieCache.get();
        }
        String versionName = "0.0.0";
        try {
            versionName = AppInfo.getLocalName(Ark.gContext);
        } catch (Exception ignore) {
        } finally {
            if (StringUtil.isNullOrEmpty(versionName)) {
                versionName = "0.0.0";
            }
            // For version 1.2.3, sUA is the fixed prefix, 1.2.3 and the channel name joined by &.
            // A failed or empty version lookup uses 0.0.0.
            tubeId.sUA = String.format("ard_maimai&%s&%s", versionName, Ark.channelName());
        }
        return tubeId;
    }

    public static boolean isLoggedIn() {
        return LoginUtil.isLoggedIn();
    }

    public static void syncCookieIfNeeded() {
        int lastCookieTime = SessionCache.loginCookieTimeCache.get();
        long currentTime = System.currentTimeMillis() / 1000;
        // Counts whole days by integer division. A gap of 1,382,400 seconds is 16 days and logs;
        // 15 days and 23 hours rounds down to 15 and does not.
        long dayDiff = ((currentTime - lastCookieTime) / 60 / 60 / 24);
        if (dayDiff > 15) {
            Logger.debug("login.cookie", "need sync cookie . ");
        }
    }
}

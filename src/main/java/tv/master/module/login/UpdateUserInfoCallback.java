/*
 * Handles the response to a profile update: a rejected code posts ResultInfo with the code and
 * sIllWord, while success copies nick, birthday, gender, sign, city and country from the submitted
 * UserInfo into the cached one and posts FinishEvent.
 */
package tv.master.module.login;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.UpdateMUserInfoReq;
import com.dallevex.MaiMai.UpdateMUserInfoRsp;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.session.SessionCache;

import tv.master.maimai.MaiMaiApi;
import tv.master.user.login.LoginInterface;

class UpdateUserInfoCallback extends MaiMaiApi.UpdateMUserInfoRequest {

    final LoginModule manager;
    final UserInfo info;

    UpdateUserInfoCallback(LoginModule loginModule, UpdateMUserInfoReq updateMUserInfoReq, UserInfo userInfo) {
        super(updateMUserInfoReq);
        manager = loginModule;
        info = userInfo;
    }

    @Override
    public void callback(int requestId, UpdateMUserInfoRsp rsp, boolean isCache) {
        super.callback(requestId, rsp, isCache);
        Logger.warn("LoginModule", "updateUserInfo.onResponse: " + requestId);
        if (!isSuccessCode(rsp.eCode)) {
            Ark.send(new LoginInterface.ResultInfo(rsp.eCode, rsp.sIllWord));
        } else {
            // Only those six fields are copied, so the avatar and other cached fields keep their
            // values; the cache must already hold a UserInfo here, as no empty one is created.
            UserInfo cache = SessionCache.userInfoCache.get();
            cache.sNick = info.sNick;
            cache.iBirthday = info.iBirthday;
            cache.iGender = info.iGender;
            cache.sSign = info.sSign;
            cache.sCity = info.sCity;
            cache.sCountry = info.sCountry;
            SessionCache.userInfoCache.set(cache);
            Ark.send(new LoginInterface.FinishEvent());
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Logger.warn("LoginModule", "updateUserInfo.onError: " + error.toString());
        // No-connection and timeout errors post ResultInfo(-1) with a network access error
        // message; any other error is only logged as a warning.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            Ark.send(new LoginInterface.ResultInfo(-1, "网络访问错误"));
        }

    }

}

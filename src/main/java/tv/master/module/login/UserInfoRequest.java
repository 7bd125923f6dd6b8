/*
 * Fetches the current user's profile and turns the reply into a LoginInterface.LoginResult
 * broadcast. A valid profile is stored through the owning LoginModule's setCurrentUserInfo before
 * the result is sent.
 */
package tv.master.module.login;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetUserInfoReq;
import com.dallevex.MaiMai.GetUserInfoRsp;
import com.dallevex.MaiMai.UserInfo;

import tv.master.maimai.MaiMaiApi;
import tv.master.user.login.LoginInterface;

class UserInfoRequest extends MaiMaiApi.GetUserInfoRequest {

    /**
     * The module that sent this request; it receives the profile for caching.
     */
    final LoginModule loginModule;

    UserInfoRequest(LoginModule loginModule, GetUserInfoReq req) {
        super(req);
        this.loginModule = loginModule;
    }

    @Override
    public void onUserInfoResponse(int i, GetUserInfoRsp response, boolean fromCache) {
        super.onUserInfoResponse(i, response, fromCache);
        Logger.info("LoginModule", "QueryMUserInfoReq onResponse = " + response.toString());
        // A reply counts as a success only when tInfo is present with a non-zero lUid. A zero uid
        // or a missing tInfo sends SERVER_ERR with no user info.
        if (response != null && response.tInfo != null && response.tInfo.lUid != 0) {
            LoginInterface.LoginResult result = new LoginInterface.LoginResult();
            UserInfo userInfo = response.tInfo;
            loginModule.setCurrentUserInfo(userInfo);
            result.userInfo = userInfo;
            result.result = LoginInterface.EResult.SUCCESS;
            Ark.send(result);
            return;
        }
        Ark.send(new LoginInterface.LoginResult(LoginInterface.EResult.SERVER_ERR, null));
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        Logger.warn("LoginModule", "QueryMUserInfoReq onFailure.");
        // Only connection and timeout errors send NET_ERR; any other VolleyError is logged and
        // sends no LoginResult.
        if (volleyError instanceof NoConnectionError || volleyError instanceof TimeoutError) {
            Ark.send(new LoginInterface.LoginResult(LoginInterface.EResult.NET_ERR, null));
        }
    }
}

/*
 * Handles the response to a nickname change: a rejected code posts ServerError with the code and
 * sIllWord, while success posts SmsEvent and then writes the new nick into the cached user info
 * through the module.
 */
package tv.master.module.login;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.UpdateMUserNickReq;
import com.dallevex.MaiMai.UpdateMUserNickRsp;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.session.SessionCache;

import tv.master.maimai.MaiMaiApi;
import tv.master.user.login.LoginInterface;

class UpdateNickCallback extends MaiMaiApi.UpdateMUserNickRequest {

    final LoginModule manager;
    final String nick;

    UpdateNickCallback(LoginModule manager, UpdateMUserNickReq updateMUserNickReq, String nick) {
        super(updateMUserNickReq);
        this.manager = manager;
        this.nick = nick;
    }

    @Override
    public void callback(int requestId, UpdateMUserNickRsp rsp, boolean isCache) {
        super.callback(requestId, rsp, isCache);
        Logger.info("LoginModule", "updateNick.onResponse: " + requestId);
        if (!isSuccessCode(rsp.eCode)) {
            Ark.send(new LoginInterface.ServerError(rsp.eCode, rsp.sIllWord));
        } else {
            Ark.send(new LoginInterface.SmsEvent());
            // When nothing is cached, an empty UserInfo is handed to setCurrentUserInfo before the
            // cache is read back and the nick set on it.
            if (SessionCache.userInfoCache.get() == null) {
                manager.setCurrentUserInfo(new UserInfo());
            }
            UserInfo info = SessionCache.userInfoCache.get();
            info.sNick = nick;
            manager.setCurrentUserInfo(info);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Logger.warn("LoginModule", "updateNick.onError: " + error.toString());
        // Only no-connection and timeout errors post ServerError(-1) with a network access error
        // message; any other Volley error is only logged.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            Ark.send(new LoginInterface.ServerError(-1, "网络访问错误"));
        }
    }
}

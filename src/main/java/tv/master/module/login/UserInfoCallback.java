/*
 * Config callback that, once the network URL config reports completion, starts the login request
 * through requestLogin with the stored user info and auto-login flag.
 */
package tv.master.module.login;

import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.utils.NetUrlConfigHelper;

class UserInfoCallback implements NetUrlConfigHelper.ConfigCallback {

    final LoginModule manager;
    final UserInfo info;
    final boolean promotion;

    UserInfoCallback(LoginModule loginModule, UserInfo userInfo, boolean autoLogin) {
        manager = loginModule;
        info = userInfo;
        promotion = autoLogin;
    }

    @Override
    public void onComplete() {
        manager.requestLogin(info, promotion);
    }

}

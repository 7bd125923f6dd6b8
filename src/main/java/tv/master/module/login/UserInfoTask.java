/*
 * Runnable that, when run, calls requestLogin with the captured user info and auto-login flag.
 */
package tv.master.module.login;

import com.dallevex.MaiMai.UserInfo;

class UserInfoTask implements Runnable {

    final LoginModule manager;
    final UserInfo info;
    final boolean promotion;

    UserInfoTask(LoginModule loginModule, UserInfo userInfo, boolean autoLogin) {
        manager = loginModule;
        info = userInfo;
        promotion = autoLogin;
    }


    @Override
    public void run() {
        manager.requestLogin(info, promotion);
    }

}

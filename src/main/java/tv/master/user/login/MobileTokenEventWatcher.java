/*
 * Registers with the auth SDK as an EventWatcher and hands every event to
 * LoginMobileToken.onAuthEvent unchanged.
 */
package tv.master.user.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class MobileTokenEventWatcher implements EventWatcher {
    final LoginMobileToken loginToken;

    MobileTokenEventWatcher(LoginMobileToken loginMobileToken) {
        this.loginToken = loginMobileToken;
    }

    @Override
    public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        loginToken.onAuthEvent(authBaseEvent);
    }
}

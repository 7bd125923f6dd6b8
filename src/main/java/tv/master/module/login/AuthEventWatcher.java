/*
 * Forwards every auth event the login SDK delivers to the owning LoginModule's onAuthEvent,
 * unchanged and on the thread that delivers it.
 */
package tv.master.module.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class AuthEventWatcher implements EventWatcher {

    final LoginModule manager;

    AuthEventWatcher(LoginModule loginModule) {
        manager = loginModule;
    }

    @Override
    public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        manager.onAuthEvent(authBaseEvent);
    }

}

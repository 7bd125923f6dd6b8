/*
 * Forwards each login-SDK auth event it receives to its owning FindPwdFragment, which decides what
 * every event type means.
 */
package tv.master.user.pwd;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class FindPwdAuthWatcher implements EventWatcher {
    final FindPwdFragment owner;

    FindPwdAuthWatcher(FindPwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(AuthEvent.AuthBaseEvent e) {
        owner.handleAuthEvent(e);
    }
}

/*
 * Passes every auth SDK event to ChangePwd.onAuthEvent. ChangePwd registers it in onResume and
 * removes it in onPause.
 */
package tv.master.user.pwd;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class ChangePwdEventWatcher implements EventWatcher {
    final ChangePwd changePwd;

    ChangePwdEventWatcher(ChangePwd changePwd) {
        this.changePwd = changePwd;
    }

    @Override
    public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        changePwd.onAuthEvent(authBaseEvent);
    }
}

/*
 * Forwards each auth SDK event to FindPwdResetFragment.onAuthEvent, which handles SmsModPwdEvent
 * replies.
 */
package tv.master.user.pwd;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class FindPwdResetEventWatcher implements EventWatcher {
    final FindPwdResetFragment resetFragment;

    FindPwdResetEventWatcher(FindPwdResetFragment resetFragment) {
        this.resetFragment = resetFragment;
    }

    @Override
    public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        resetFragment.onAuthEvent(authBaseEvent);
    }
}

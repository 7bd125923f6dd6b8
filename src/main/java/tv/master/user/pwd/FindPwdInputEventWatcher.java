/*
 * Forwards each auth SDK event to FindPwdInputFragment.onAuthEvent, which handles the
 * CheckModPwdEvent replies.
 */
package tv.master.user.pwd;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class FindPwdInputEventWatcher implements EventWatcher {
    final FindPwdInputFragment inputFragment;

    FindPwdInputEventWatcher(FindPwdInputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        inputFragment.onAuthEvent(authBaseEvent);
    }
}

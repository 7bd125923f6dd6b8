/*
 * Forwards each auth SDK event to FindPwdPhoneFragment.onAuthEvent, which handles SendSmsEvent
 * replies.
 */
package tv.master.user.pwd;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class FindPwdPhoneEventWatcher implements EventWatcher {
    final FindPwdPhoneFragment phoneFragment;

    FindPwdPhoneEventWatcher(FindPwdPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        phoneFragment.onAuthEvent(authBaseEvent);
    }
}

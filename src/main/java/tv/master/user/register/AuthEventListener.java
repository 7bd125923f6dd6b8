/*
 * Forwards every login SDK auth event it receives to the register activity's handleAuthEvent,
 * which does all the reacting.
 */
package tv.master.user.register;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

class AuthEventListener implements EventWatcher {
    final RegisterActivity activity;

    AuthEventListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(final AuthEvent.AuthBaseEvent event) {
        activity.handleAuthEvent(event);
    }
}

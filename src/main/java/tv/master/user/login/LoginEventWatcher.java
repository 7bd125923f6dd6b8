/*
 * Relays each auth SDK event unchanged to LoginActivity.onAuthEvent, so the activity holds all
 * handling of login results.
 */
package tv.master.user.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

final class LoginEventWatcher
    implements EventWatcher {
  final LoginActivity activity;
  
  LoginEventWatcher(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public void onEvent(AuthEvent.AuthBaseEvent paramAuthBaseEvent)
  {
    this.activity.onAuthEvent(paramAuthBaseEvent);
  }
}

/*
 * Relays each auth SDK event to LoginWebVerify.onAuthEvent; the activity adds this watcher in
 * onResume and removes it in onPause.
 */
package tv.master.user.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

final class WebVerifyEventWatcher
    implements EventWatcher {
  final LoginWebVerify verifyPage;
  
  WebVerifyEventWatcher(LoginWebVerify paramLoginWebVerify)
  {
    this.verifyPage = paramLoginWebVerify;
  }
  
  @Override
  public void onEvent(AuthEvent.AuthBaseEvent paramAuthBaseEvent)
  {
    this.verifyPage.onAuthEvent(paramAuthBaseEvent);
  }
}

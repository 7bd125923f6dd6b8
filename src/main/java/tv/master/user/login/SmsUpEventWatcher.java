/*
 * Relays each auth SDK event unchanged to the LoginSmsUp page's onAuthEvent, which handles all
 * results.
 */
package tv.master.user.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

final class SmsUpEventWatcher
    implements EventWatcher {
  final LoginSmsUp smsUpPage;
  
  SmsUpEventWatcher(LoginSmsUp paramLoginSmsUp)
  {
    this.smsUpPage = paramLoginSmsUp;
  }
  
  @Override
  public void onEvent(AuthEvent.AuthBaseEvent paramAuthBaseEvent)
  {
    this.smsUpPage.onAuthEvent(paramAuthBaseEvent);
  }
}

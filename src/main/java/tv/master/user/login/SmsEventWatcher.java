/*
 * Relays each auth SDK event unchanged to the SMS login page's onAuthEvent.
 */
package tv.master.user.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

final class SmsEventWatcher
    implements EventWatcher {
  final LoginSms smsPage;
  
  SmsEventWatcher(LoginSms paramLoginSms)
  {
    this.smsPage = paramLoginSms;
  }
  
  @Override
  public void onEvent(AuthEvent.AuthBaseEvent paramAuthBaseEvent)
  {
    this.smsPage.onAuthEvent(paramAuthBaseEvent);
  }
}

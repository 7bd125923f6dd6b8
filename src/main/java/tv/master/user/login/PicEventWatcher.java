/*
 * Relays each auth SDK event unchanged to the picture-captcha page's onAuthEvent, so that page
 * handles all results.
 */
package tv.master.user.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

final class PicEventWatcher
    implements EventWatcher {
  final LoginPasswordWithPic passwordPage;
  
  PicEventWatcher(LoginPasswordWithPic paramLoginPasswordWithPic)
  {
    this.passwordPage = paramLoginPasswordWithPic;
  }
  
  @Override
  public void onEvent(AuthEvent.AuthBaseEvent paramAuthBaseEvent)
  {
    this.passwordPage.onAuthEvent(paramAuthBaseEvent);
  }
}

/*
 * Relays each auth SDK event unchanged to the hardware-token page's onAuthEvent, so that page
 * holds all handling of the results.
 */
package tv.master.user.login;

import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

final class HwEventWatcher
    implements EventWatcher {
  final LoginHW hwPage;
  
  HwEventWatcher(LoginHW paramLoginHW)
  {
    this.hwPage = paramLoginHW;
  }
  
  @Override
  public void onEvent(AuthEvent.AuthBaseEvent paramAuthBaseEvent)
  {
    this.hwPage.onAuthEvent(paramAuthBaseEvent);
  }
}

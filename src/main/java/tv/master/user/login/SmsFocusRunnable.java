/*
 * Gives focus to the SMS code input of the SMS page when run.
 */
package tv.master.user.login;

import tv.master.common.ui.ViewHelper;

final class SmsFocusRunnable
    implements Runnable {
  final LoginSms smsPage;
  
  SmsFocusRunnable(LoginSms paramLoginSms)
  {
    this.smsPage = paramLoginSms;
  }
  
  @Override
  public void run()
  {
    ViewHelper.requestFocus(this.smsPage.smsInput);
  }
}

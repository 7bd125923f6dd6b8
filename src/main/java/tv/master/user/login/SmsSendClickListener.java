/*
 * Delegates a click on the send button to the SMS page's sendSms.
 */
package tv.master.user.login;

import android.view.View;

final class SmsSendClickListener
    implements View.OnClickListener {
  final LoginSms smsPage;
  
  SmsSendClickListener(LoginSms paramLoginSms)
  {
    this.smsPage = paramLoginSms;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.smsPage.sendSms();
  }
}

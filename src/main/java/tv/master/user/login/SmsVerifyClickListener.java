/*
 * Delegates a click on the verify button to the SMS page's submitSmsCode.
 */
package tv.master.user.login;

import android.view.View;

final class SmsVerifyClickListener
    implements View.OnClickListener {
  final LoginSms smsPage;
  
  SmsVerifyClickListener(LoginSms paramLoginSms)
  {
    this.smsPage = paramLoginSms;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.smsPage.submitSmsCode();
  }
}

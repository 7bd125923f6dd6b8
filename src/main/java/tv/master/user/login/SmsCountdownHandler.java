/*
 * Drives the resend countdown on the SMS login page with two messages. Message 1001 ticks once per
 * second and updates the button label, and message 1003 restores the button.
 */
package tv.master.user.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

final class SmsCountdownHandler
    extends Handler {
  final LoginSms smsPage;
  
  SmsCountdownHandler(LoginSms paramLoginSms)
  {
    this.smsPage = paramLoginSms;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // Each tick disables the button and shows the decremented count. For example, a count of 3
    // shows 2, 1 and 0 over three ticks, and at 0 message 1003 is sent at once.
    if (paramMessage.what == 1001)
    {
      this.smsPage.sendButton.setEnabled(false);
      this.smsPage.sendButton.setClickable(false);
      this.smsPage.sendButton.setTextColor(Color.WHITE);
      LoginSms localLoginSms = this.smsPage;
      localLoginSms.sendButton.setText("重新获取(" + --localLoginSms.countdown + ")");
      if (this.smsPage.countdown > 0)
      {
        // Reschedules through the page's handler2 rather than this handler, and the chain stops
        // only when the count is 0 or lower.
        this.smsPage.handler2.sendEmptyMessageDelayed(1001, 1000L);
        return;
      }
      this.smsPage.handler2.sendEmptyMessageDelayed(1003, 0L);
      return;
    }
    if (paramMessage.what == 1003)
    {
      // Re-enables the button and resets its label so that a new code can be requested.
      this.smsPage.sendButton.setEnabled(true);
      this.smsPage.sendButton.setClickable(true);
      this.smsPage.sendButton.setTextColor(Color.WHITE);
      this.smsPage.sendButton.setText("获取验证码");
      return;
    }
  }
}

/*
 * On any keyboard action in the SMS code field, clicks submit if a code was typed or shows a toast
 * asking for it, and always returns true so the action is consumed.
 */
package tv.master.user.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import tv.master.common.utils.ToastUtil;

final class SmsEditorActionListener
    implements TextView.OnEditorActionListener {
  final LoginSms smsPage;
  
  SmsEditorActionListener(LoginSms paramLoginSms)
  {
    this.smsPage = paramLoginSms;
  }
  
  @Override
  public boolean onEditorAction(TextView textView, int paramInt, KeyEvent paramKeyEvent)
  {
    if (!TextUtils.isEmpty(this.smsPage.smsInput.getText())) {
      this.smsPage.submitButton.performClick();
    } else {
      ToastUtil.show("请输入验证码");
    }
    return true;
  }
}

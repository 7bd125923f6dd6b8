/*
 * Handles the keyboard action on the picture-captcha page. If the given input has text it clicks
 * the submit button, otherwise it shows a toast asking for the code, and it returns true in both
 * cases so the action is consumed.
 */
package tv.master.user.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import tv.master.common.utils.ToastUtil;

final class PicCodeEditorActionListener
    implements TextView.OnEditorActionListener {
  final LoginPasswordWithPic passwordPage;
  
  /**
   * The field whose text is checked; it is passed in rather than read from the page.
   */
  final EditText passwordInput;
  
  final Button submitButton;
  
  PicCodeEditorActionListener(LoginPasswordWithPic paramLoginPasswordWithPic, EditText paramEditText, Button paramButton)
  {
    this.passwordPage = paramLoginPasswordWithPic;
    this.passwordInput = paramEditText;
    this.submitButton = paramButton;
  }
  
  @Override
  public boolean onEditorAction(TextView textView, int paramInt, KeyEvent paramKeyEvent)
  {
    if (!TextUtils.isEmpty(this.passwordInput.getText())) {
      this.submitButton.performClick();
    } else {
      ToastUtil.show("请输入验证码");
    }
    return true;
  }
}

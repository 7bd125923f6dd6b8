/*
 * Starts a phone-and-password login on click. It shows a progress message, sends a
 * PhoneCredentials event over Ark, then hides the keyboard.
 */
package tv.master.user.login;

import android.view.View;

import com.duowan.ark.Ark;
import com.duowan.ark.ui.view.ViewInflater;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.sydarel.util.Sha1Util;

final class LoginClickListener
    implements View.OnClickListener {
  final LoginActivity activity;
  
  LoginClickListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    Logger.debug("LOGIN", "login");
    activity.showPregress("正在登录中");
    LoginHelper.getLoginString();
    LoginHelper.getCachedUid();
    // The phone number is trimmed and the password is replaced by its SHA-1 before either leaves
    // the view.
    Ark.send(new LoginInterface.PhoneCredentials("" + activity.phoneInput.getTrimmedString().toString(), Sha1Util.SHA1(activity.pwdInput.getText().toString())));
    // The keyboard is hidden right after the send, without waiting for any login result.
    ViewInflater.hideKeyboard(activity.loginButton);
  }
}

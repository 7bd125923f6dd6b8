/*
 * Keeps the login button enabled only while both the phone field and the password field hold text,
 * and checks again after every edit.
 */
package tv.master.user.login;

import android.text.Editable;
import android.text.TextUtils;

import tv.master.common.ui.widget.XEditText;

final class LoginTextWatcher
    implements XEditText.OnXTextChangeListener {
  final LoginActivity activity;
  
  LoginTextWatcher(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Cleared on every change, before the check below, whichever field changed.
    this.activity.phoneRestored = false;
    // Example: a filled phone field with an empty password gives false here, so the button is
    // disabled.
    if ((!TextUtils.isEmpty(this.activity.phoneInput.getText())) && (!TextUtils.isEmpty(this.activity.pwdInput.getText()))) {
      this.activity.loginButton.setEnabled(true);
    } else {
      this.activity.loginButton.setEnabled(false);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}

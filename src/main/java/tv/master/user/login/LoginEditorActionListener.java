/*
 * Maps any keyboard action on the login form to a click on the login button, so the action key
 * runs the same path as a tap; returning true consumes the action.
 */
package tv.master.user.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener
    implements TextView.OnEditorActionListener {
  final LoginActivity activity;
  
  LoginEditorActionListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    this.activity.loginButton.performClick();
    return true;
  }
}

/*
 * Moves focus to the view with id login_btn in the main login activity; it is a Runnable so that
 * it can be posted to run later.
 */
package tv.master.user.login;

import tv.master.common.ui.ViewHelper;
import tv.master.user.R;

final class LoginButtonFocusRunnable
    implements Runnable {
  final LoginMainActivity activity;
  
  LoginButtonFocusRunnable(LoginMainActivity paramLoginMainActivity)
  {
    this.activity = paramLoginMainActivity;
  }
  
  @Override
  public void run()
  {
    ViewHelper.requestFocus(this.activity.findViewById(R.id.login_btn));
  }
}

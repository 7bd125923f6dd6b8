/*
 * Closes the login activity on click by calling its finish(boolean) overload with false.
 */
package tv.master.user.login;

import android.view.View;

final class FinishClickListener
    implements View.OnClickListener {
  final LoginActivity activity;
  
  FinishClickListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish(false);
  }
}

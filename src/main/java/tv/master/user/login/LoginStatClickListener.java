/*
 * Opens the phone login screen from the main login page, then records the click in statistics.
 */
package tv.master.user.login;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

import tv.master.user.UserNavigator;

final class LoginStatClickListener
    implements View.OnClickListener {
  final LoginMainActivity activity;
  
  LoginStatClickListener(LoginMainActivity paramLoginMainActivity)
  {
    this.activity = paramLoginMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserNavigator.startLoginActivity(this.activity.getFragmentActivity(), paramView);
    StatisticsHelper.getInstance().reportTimesWithLabel("ClickedNum/Login", "");
    // Called after navigation and the click report, this marks the start of a sign-in for later
    // statistics.
    StatisticsHelper.getInstance().markSignInStart();
  }
}

/*
 * Opens the registration screen from the main login page, passing the clicked view along, then
 * counts the click in statistics under the register label.
 */
package tv.master.user.login;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

import tv.master.user.UserNavigator;

final class RegisterClickListener
    implements View.OnClickListener {
  final LoginMainActivity activity;
  
  RegisterClickListener(LoginMainActivity paramLoginMainActivity)
  {
    this.activity = paramLoginMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserNavigator.startRegister(this.activity.getFragmentActivity(), paramView);
    StatisticsHelper.getInstance().reportTimesWithLabel("ClickNum/Register", "");
  }
}

/*
 * Records a third-party login click under its label, then opens the phone login screen from the
 * main login page. This is the same target as LoginStatClickListener, without marking a sign-in
 * start.
 */
package tv.master.user.login;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

import tv.master.user.UserNavigator;

final class ThirdPartyStatClickListener
    implements View.OnClickListener {
  final LoginMainActivity activity;
  
  ThirdPartyStatClickListener(LoginMainActivity paramLoginMainActivity)
  {
    this.activity = paramLoginMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    StatisticsHelper.getInstance().reportTimesWithLabel("Click/Login/ThirdParty", "虎牙");
    UserNavigator.startLoginActivity(this.activity.getFragmentActivity(), paramView);
  }
}

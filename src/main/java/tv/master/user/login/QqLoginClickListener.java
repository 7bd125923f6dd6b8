/*
 * Begins QQ login from the main login screen. It shows a progress message, reports the click under
 * the QQ label, then hands off to ThirdLoginHelper.
 */
package tv.master.user.login;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.base.BaseActivity;
import tv.master.user.share2.ThirdLoginHelper;

final class QqLoginClickListener
    implements View.OnClickListener {
  final LoginMainActivity activity;
  
  QqLoginClickListener(LoginMainActivity paramLoginMainActivity)
  {
    this.activity = paramLoginMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.showPregress("登录中...");
    StatisticsHelper.getInstance().reportTimesWithLabel("Click/Login/ThirdParty", "QQ");
    // The host activity is cast to BaseActivity, so any other host makes this throw
    // ClassCastException.
    ThirdLoginHelper.login((BaseActivity)this.activity.getFragmentActivity(), LoginInterface.ThirdloginEnum.qq);
  }
}

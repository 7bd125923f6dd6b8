/*
 * Starts WeChat login through the dialog's startThirdLogin when its icon is tapped, and that icon
 * is the only one the dialog leaves visible.
 */
package tv.master.user.login;

import android.view.View;

final class WeixinClickListener
    implements View.OnClickListener {
  final ThirdPartyLoginDialog dialog;
  
  WeixinClickListener(ThirdPartyLoginDialog paramThirdPartyLoginDialog)
  {
    this.dialog = paramThirdPartyLoginDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.startThirdLogin(LoginInterface.ThirdloginEnum.weixin);
  }
}

/*
 * Starts Weibo login through the dialog's startThirdLogin when its icon is tapped; the dialog
 * hides that icon after wiring this listener.
 */
package tv.master.user.login;

import android.view.View;

final class WeiboClickListener
    implements View.OnClickListener {
  final ThirdPartyLoginDialog dialog;
  
  WeiboClickListener(ThirdPartyLoginDialog paramThirdPartyLoginDialog)
  {
    this.dialog = paramThirdPartyLoginDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.startThirdLogin(LoginInterface.ThirdloginEnum.wiebo);
  }
}

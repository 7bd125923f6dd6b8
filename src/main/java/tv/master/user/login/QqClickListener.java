/*
 * Starts QQ login through the dialog's startThirdLogin when the QQ icon is tapped; the dialog
 * hides that icon after wiring this listener.
 */
package tv.master.user.login;

import android.view.View;

final class QqClickListener
    implements View.OnClickListener {
  final ThirdPartyLoginDialog dialog;
  
  QqClickListener(ThirdPartyLoginDialog paramThirdPartyLoginDialog)
  {
    this.dialog = paramThirdPartyLoginDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.startThirdLogin(LoginInterface.ThirdloginEnum.qq);
  }
}

/*
 * Opens the stored agreement URL in the in-app browser with an empty title when the bound view is
 * clicked, using the login activity's host activity.
 */
package tv.master.user.login;

import android.view.View;

import tv.master.user.UserNavigator;

final class AgreementClickListener
    implements View.OnClickListener {
  final LoginActivity activity;
  
  final String url;
  
  AgreementClickListener(LoginActivity paramLoginActivity, String paramString)
  {
    this.activity = paramLoginActivity;
    this.url = paramString;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserNavigator.startBrowser(this.activity.getFragmentActivity(), "", this.url, null);
  }
}

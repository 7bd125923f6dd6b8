/*
 * Makes a URLSpan in login text open in the in-app browser instead of through the default
 * handling, passing the span's URL with an empty title.
 */
package tv.master.user.login;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import tv.master.user.UserNavigator;

final class UrlClickableSpan
    extends ClickableSpan {
  final LoginActivity activity;
  
  final URLSpan span;
  
  UrlClickableSpan(LoginActivity paramLoginActivity, URLSpan paramURLSpan)
  {
    this.activity = paramLoginActivity;
    this.span = paramURLSpan;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserNavigator.startBrowser(this.activity.getFragmentActivity(), "", this.span.getURL(), null);
  }
}

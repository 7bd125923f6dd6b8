/*
 * Turns any keyboard action on the hardware-token field into a click on the token login button,
 * and returns true so the action is consumed.
 */
package tv.master.user.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class HwEditorActionListener
    implements TextView.OnEditorActionListener {
  final LoginHW hwPage;
  
  HwEditorActionListener(LoginHW paramLoginHW)
  {
    this.hwPage = paramLoginHW;
  }
  
  @Override
  public boolean onEditorAction(TextView textView, int paramInt, KeyEvent paramKeyEvent)
  {
    this.hwPage.hwButton.performClick();
    return true;
  }
}

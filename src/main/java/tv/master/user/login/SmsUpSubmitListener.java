/*
 * On click, calls smsUpVerify with UdbModule's pending token and the SHA-1 of the pending
 * username; no input is read from the page.
 */
package tv.master.user.login;

import android.view.View;

import com.dallevex.keke.UdbModule;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;

final class SmsUpSubmitListener
    implements View.OnClickListener {
  final LoginSmsUp smsUpPage;
  
  SmsUpSubmitListener(LoginSmsUp paramLoginSmsUp)
  {
    this.smsUpPage = paramLoginSmsUp;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String token = UdbModule.pendingToken;
    LoginProxy.getInstance().smsUpVerify(token, Sha1Util.SHA1(UdbModule.pendingUsername));
  }
}

/*
 * Submits the picture-captcha answer on click. An empty input only shows a toast. Otherwise it
 * calls loginSecondAuth_pic with UdbModule's verifyTime and pending token, the SHA-1 of the
 * pending username and the typed code.
 */
package tv.master.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dallevex.keke.UdbModule;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;

import tv.master.common.utils.ToastUtil;

final class PicCodeSubmitListener
    implements View.OnClickListener {
  final LoginPasswordWithPic passwordPage;
  
  final EditText passwordInput;
  
  PicCodeSubmitListener(LoginPasswordWithPic paramLoginPasswordWithPic, EditText paramEditText)
  {
    this.passwordPage = paramLoginPasswordWithPic;
    this.passwordInput = paramEditText;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (TextUtils.isEmpty(this.passwordInput.getText())) {
      ToastUtil.show("请输入验证码");
    } else {
      String token = UdbModule.pendingToken;
      String str = UdbModule.pendingUsername;
      String str2 = this.passwordInput.getText().toString();
      // verifyTime comes from shared state set elsewhere, for example by LoginWebVerify's event
      // handler, so it holds whatever value was last stored there.
      LoginProxy.getInstance().loginSecondAuth_pic(UdbModule.verifyTime, token, Sha1Util.SHA1(str), str2);
    }
  }
}

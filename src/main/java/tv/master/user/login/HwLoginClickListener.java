/*
 * Submits the hardware-token code for the pending login on click. If the code field has text, it
 * calls hwLogin with UdbModule's pending token, the SHA-1 of the pending username and the typed
 * code. Otherwise it only shows a toast asking for the token.
 */
package tv.master.user.login;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.UdbModule;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;

import tv.master.common.utils.ToastUtil;

final class HwLoginClickListener
    implements View.OnClickListener {
  final LoginHW hwPage;
  
  HwLoginClickListener(LoginHW paramLoginHW)
  {
    this.hwPage = paramLoginHW;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (!TextUtils.isEmpty(this.hwPage.codeInput.getText())) {
      String str = this.hwPage.codeInput.getText().toString();
      LoginProxy.getInstance().hwLogin(UdbModule.pendingToken, Sha1Util.SHA1(UdbModule.pendingUsername), str);
    } else {
      ToastUtil.show("请输入硬件令牌");
    }
  }
}

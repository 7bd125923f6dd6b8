/*
 * Handles the verify tap on the mobile-token login screen. It reads the typed code from
 * LoginMobileToken's codeInput and, if there is one, submits it through LoginProxy together with
 * the pending login values held in UdbModule.
 */
package tv.master.user.login;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.UdbModule;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;

import tv.master.common.utils.ToastUtil;

class MobileTokenClickListener implements View.OnClickListener {
    final LoginMobileToken loginToken;

    MobileTokenClickListener(LoginMobileToken loginMobileToken) {
        this.loginToken = loginMobileToken;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and zero-length text alike, so a blank field only shows a
        // toast and sends nothing.
        if (!TextUtils.isEmpty(loginToken.codeInput.getText())) {
            String InputCode = loginToken.codeInput.getText().toString();
            // The username goes out only as its SHA-1 digest, while the typed code is passed as
            // entered.
            LoginProxy.getInstance().mobileTokenLogin(UdbModule.verifyTime, UdbModule.pendingToken, Sha1Util.SHA1(UdbModule.pendingUsername), InputCode);
        } else {
            ToastUtil.show("请输入手机令牌");
        }
    }
}

/*
 * Checks the account field and starts recovery. Blank input only shows a toast; otherwise
 * LoginProxy.checkPwdFP is called with the text, and the reply comes back through
 * FindPwdInputFragment.onAuthEvent.
 */
package tv.master.user.pwd;

import android.text.TextUtils;
import android.view.View;

import com.selsavik.LoginProxy;

import tv.master.common.utils.ToastUtil;

class FindPwdNextClickListener implements View.OnClickListener {
    final FindPwdInputFragment inputFragment;

    FindPwdNextClickListener(FindPwdInputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(inputFragment.accountEdit.getText())) {
            ToastUtil.show("请输入虎牙账号/手机号");
        } else {
            LoginProxy.getInstance().checkPwdFP(inputFragment.accountEdit.getText().toString());
        }
    }
}

/*
 * Checks the recovery step before verifying: it requires a user name and a non-empty code, then
 * asks LoginProxy to verify that code for the user and phone.
 */
package tv.master.user.pwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selsavik.LoginProxy;

import tv.master.common.utils.ToastUtil;

class FindPwdSmsCodeNextClickListener implements View.OnClickListener {
    final FindPwdFragment owner;
    /**
     * Despite its name, this holds the SMS code field that the fragment passes in.
     */
    final EditText phoneInput;

    FindPwdSmsCodeNextClickListener(FindPwdFragment owner, EditText phone) {
        this.owner = owner;
        this.phoneInput = phone;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(owner.userName) || TextUtils.isEmpty(phoneInput.getText())) {
            ToastUtil.show("请输入手机验证码");
        } else {
            LoginProxy.getInstance().findPwd_verifySms(owner.userName, owner.phoneNumber,
                    phoneInput.getText().toString());
        }
    }
}

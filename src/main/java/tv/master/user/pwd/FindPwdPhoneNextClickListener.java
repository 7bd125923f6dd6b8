/*
 * Checks the typed bound phone before requesting an SMS. Empty input and input that fails
 * FindPwdPhoneFragment.isValidPhone get separate toasts. Only a valid number goes to
 * LoginProxy.findPwd_sendSms, together with the fragment's userName.
 */
package tv.master.user.pwd;

import android.text.TextUtils;
import android.view.View;

import com.selsavik.LoginProxy;

import tv.master.common.utils.ToastUtil;

class FindPwdPhoneNextClickListener implements View.OnClickListener {
    final FindPwdPhoneFragment phoneFragment;

    FindPwdPhoneNextClickListener(FindPwdPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onClick(View view) {
        String phoneNumber = phoneFragment.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show("请输入密保手机号码");
        } else if (!FindPwdPhoneFragment.isValidPhone(phoneNumber)) {
            ToastUtil.show("请输入正确的手机号码");
        } else {
            LoginProxy.getInstance().findPwd_sendSms(phoneFragment.userName, phoneNumber);
        }
    }
}

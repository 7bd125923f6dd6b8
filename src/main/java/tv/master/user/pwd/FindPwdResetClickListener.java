/*
 * Checks the new password on the reset step and, if it is acceptable, sends it with
 * LoginProxy.findPwd for the fragment's userName, passing only its SHA-1 digest.
 */
package tv.master.user.pwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;

import tv.master.common.utils.ToastUtil;
import tv.master.user.PasswordValidator;

class FindPwdResetClickListener implements View.OnClickListener {
    final FindPwdResetFragment resetFragment;
    final EditText pwdEdit;

    FindPwdResetClickListener(FindPwdResetFragment resetFragment, EditText editText) {
        this.resetFragment = resetFragment;
        this.pwdEdit = editText;
    }

    @Override
    public void onClick(View view) {
        String pwd = pwdEdit.getText().toString();
        // Rejects a password that is empty, shorter than 8 characters, or failing
        // PasswordValidator.isDigitLetterMix. For example, abc1234 has 7 characters and is refused
        // before the mix check.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 8 || !PasswordValidator.isDigitLetterMix(pwd)) {
            ToastUtil.show("密码最少8个字符，而且同时包含字母和数字，请重新设置");
        } else {
            LoginProxy.getInstance().findPwd(resetFragment.userName, Sha1Util.SHA1(pwd));
        }
    }
}

/*
 * Submit verifies the SMS code first; ChangePwd sends the new password only after a successful
 * VerifySmsCodeEvent.
 */
package tv.master.user.pwd;

import android.view.View;

class ChangePwdSubmitClickListener implements View.OnClickListener {
    final ChangePwd changePwd;

    ChangePwdSubmitClickListener(ChangePwd changePwd) {
        this.changePwd =changePwd;
    }

    @Override
    public void onClick(View view) {
        changePwd.verifySmsCode();

    }
}

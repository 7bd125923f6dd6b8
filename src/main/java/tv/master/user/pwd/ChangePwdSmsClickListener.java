/*
 * The SMS button starts the change chain with checkPwdToken; the SMS itself is sent only after
 * that check succeeds.
 */
package tv.master.user.pwd;

import android.view.View;

class ChangePwdSmsClickListener implements View.OnClickListener {
    final ChangePwd changePwd;

    ChangePwdSmsClickListener(ChangePwd changePwd) {
        this.changePwd = changePwd;
    }

    @Override
    public void onClick(View view) {
        changePwd.checkPwdToken();
    }
}

/*
 * Handles the dialog button shown after a successful reset. It posts LogoutEvent through Ark.send,
 * which FindPwdActivity subscribes to and answers by finishing.
 */
package tv.master.user.pwd;

import android.view.View;

import com.duowan.ark.Ark;

import tv.master.user.login.LoginInterface;

class FindPwdSuccessClickListener implements View.OnClickListener {
    final FindPwdResetFragment resetFragment;

    FindPwdSuccessClickListener(FindPwdResetFragment resetFragment) {
        this.resetFragment = resetFragment;
    }

    @Override
    public void onClick(View view) {
        Ark.send(new LoginInterface.LogoutEvent());
    }

}

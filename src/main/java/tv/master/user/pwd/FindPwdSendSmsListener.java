/*
 * Asks LoginProxy to text a recovery code for the owner's user name and phone; the outcome reaches
 * the fragment later as a SendSmsEvent.
 */
package tv.master.user.pwd;

import android.view.View;

import com.selsavik.LoginProxy;

class FindPwdSendSmsListener implements View.OnClickListener {
    final FindPwdFragment owner;

    FindPwdSendSmsListener(FindPwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoginProxy.getInstance().findPwd_sendSms(owner.userName, owner.phoneNumber);
    }
}

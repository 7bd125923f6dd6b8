/*
 * Requests a new picture through LoginProxy.refreshPic. It passes UdbModule.verifyTime and
 * UdbModule.pendingToken as they stand at click time, so the refresh uses the same shared values
 * as the other login and password requests.
 */
package tv.master.user.login;

import android.view.View;

import com.dallevex.keke.UdbModule;
import com.selsavik.LoginProxy;

class PicRefreshClickListener implements View.OnClickListener {
    final LoginPasswordWithPic loginPasswordPic;

    PicRefreshClickListener(LoginPasswordWithPic loginPasswordWithPic) {
        this.loginPasswordPic = loginPasswordWithPic;
    }

    @Override
    public void onClick(View view) {
        LoginProxy.getInstance().refreshPic(UdbModule.verifyTime, UdbModule.pendingToken);
    }
}

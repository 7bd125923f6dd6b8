/*
 * Hosts the password recovery steps, starting with FindPwdInputFragment, which is loaded in
 * onCreate. The activity finishes itself when a LogoutEvent arrives, which
 * FindPwdSuccessClickListener sends after a successful reset. It also hides the keyboard when it
 * is destroyed.
 */
package tv.master.user.pwd;

import android.os.Bundle;

import com.duowan.ark.signal.annotation.Subscribe;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.KeyboardUtil;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;

public class FindPwdActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);

        loadFragment(new FindPwdInputFragment());

    }

    @Subscribe(executorID = 1)
    public void onLogoutEvent(LoginInterface.LogoutEvent event) {
        if (event != null) {
            finish(true);
        }
    }

    @Override
    public boolean isSwipeBackEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard through the fl_container view before the base class's onDestroy runs.
        KeyboardUtil.hideKeyboard(findViewById(R.id.fl_container));
        super.onDestroy();
    }
}

/*
 * Runs an SMS verification step whose prompt text comes from
 * UdbModule.pendingVerify.promptContent; the login button is handled by SmsUpSubmitListener. Auth
 * events reach authWatcher only between onResume and onPause. A LoginEvent stores the uid and
 * passport in UdbModule and shows a success or failure message. This screen neither finishes nor
 * posts any event on success.
 */
package tv.master.user.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dallevex.keke.UdbModule;
import com.selsavik.LoginProxy;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseActivity;
import tv.master.user.R;

public class LoginSmsUp extends BaseActivity {
    /**
     * Kept in a field so that the same watcher instance is both added and removed.
     */
    private EventWatcher authWatcher = new EventWatcher() {

        @Override
        public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
            onAuthEvent(authBaseEvent);
        }
    };
    TextView promptText;
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_sms_up);

        promptText = (TextView) findViewById(R.id.text_context);
        loginButton = (Button) findViewById(R.id.btn_login);

        // UdbModule.pendingVerify must be set before this screen starts; if it is null, onCreate
        // throws NullPointerException.
        promptText.setText(UdbModule.pendingVerify.promptContent);

        loginButton.setOnClickListener(new SmsUpSubmitListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginProxy.getInstance().addEventWatcher(authWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(authWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared UdbModule verification state when the screen is destroyed.
        UdbModule.resetVerify();
    }

    void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if (event instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) event;

            if (loginEvent.getUid() != null) {
                UdbModule.verifyTime = Long.valueOf(loginEvent.getUid());
            }

            // Overwritten on every LoginEvent, failed ones included.
            UdbModule.pendingToken = loginEvent.passport;

            // On success this only shows a message: the activity stays open and no
            // LoginSuccessEvent is sent.
            if (loginEvent.uiAction == 0) {
                UdbModule.showToast("登录成功");
            } else {
                UdbModule.showToast("登录失败:" + loginEvent.description);
            }
        } else if (event instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) event;
        }
    }
}

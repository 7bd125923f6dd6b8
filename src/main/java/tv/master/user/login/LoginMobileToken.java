/*
 * Runs the mobile-token step of a second-factor login; the verify button and the keyboard action
 * are handled by the two MobileToken listeners. Auth SDK events reach authWatcher only while the
 * screen is resumed, because it is registered in onResume and removed in onPause. On a LoginEvent
 * it stores the uid and passport in UdbModule's static fields. It then either posts
 * LoginSuccessEvent, reports the login and finishes, or shows the failure text. onDestroy calls
 * UdbModule.resetVerify.
 */
package tv.master.user.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.duowan.ark.Ark;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.UdbModule;
import com.selsavik.LoginProxy;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseActivity;
import tv.master.module.login.LoginModule;
import tv.master.user.R;

public class LoginMobileToken extends BaseActivity {

    /**
     * Held in one field so that addEventWatcher and removeEventWatcher act on the same object.
     */
    private EventWatcher authWatcher = new EventWatcher() {

        @Override
        public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
            onAuthEvent(authBaseEvent);
        }
    };
    EditText codeInput;
    Button verifyButton;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_mobile_token);

        setTitleText("安全验证");

        codeInput = (EditText) findViewById(R.id.edit_text);
        verifyButton = (Button) findViewById(R.id.btn_hw);
        verifyButton.setOnClickListener(new MobileTokenClickListener(this));

        codeInput.setOnEditorActionListener(new MobileTokenEditorActionListener(this));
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
        UdbModule.resetVerify();
    }

    void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if (event instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) event;

            // A null uid leaves the earlier verifyTime in place; a uid that is not numeric makes
            // Long.valueOf throw NumberFormatException.
            if (loginEvent.getUid() != null) {
                UdbModule.verifyTime = Long.valueOf(loginEvent.getUid());
            }

            // Overwritten on every LoginEvent, whether it succeeded or not.
            UdbModule.pendingToken = loginEvent.passport;

            // Only uiAction 0 counts as success here; any other value shows and logs the
            // description and keeps the screen open.
            if (loginEvent.uiAction == 0) {

                Ark.send(new LoginInterface.LoginSuccessEvent(
                        LoginModule.currentLoginType.getValue(), 
                        LoginHelper.getLoginUid(), 
                        LoginHelper.getToken(),
                        loginEvent.isNewUser));

                HiidoSDK.instance().reportLogin(LoginHelper.getLoginUid());
                finish();
            } else {
                UdbModule.showToast(loginEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "登录失败:" + loginEvent.description);
            }
        } else if (event instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) event;
        }
    }
}

/*
 * Verification screen for the hardware-token step that LoginActivity opens for strategy 4. It
 * listens to the login proxy only while resumed and resets UdbModule's verification state on
 * destroy. Each login event refreshes UdbModule.verifyTime from the uid and pendingToken from the
 * passport. Success broadcasts a LoginSuccessEvent, reports the uid and closes the screen; failure
 * toasts and logs the description and keeps the screen open.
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

public class LoginHW extends BaseActivity {
    EditText codeInput;
    Button hwButton;
    Button secondaryButton;
    //定义EventWatcher
    private EventWatcher eventWatcher = new HwEventWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_hw);
        setTitleText("安全验证");
        this.codeInput = ((EditText) findViewById(R.id.edit_text));
        this.hwButton = ((Button) findViewById(R.id.btn_hw));
        this.hwButton.setOnClickListener(new HwLoginClickListener(this));
        this.codeInput.setOnEditorActionListener(new HwEditorActionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginProxy.getInstance().addEventWatcher(this.eventWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(this.eventWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UdbModule.resetVerify();
    }



    void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if ((event instanceof AuthEvent.LoginEvent)) {
            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) event;
            // verifyTime keeps its previous value when the event carries no uid, while
            // pendingToken is overwritten on every login event.
            if (loginEvent.getUid() != null) {
                UdbModule.verifyTime = Long.valueOf(loginEvent.getUid());
            }
            UdbModule.pendingToken = loginEvent.passport;
            if (loginEvent.uiAction == 0) {
                // The success event carries the current login type from LoginModule, the uid, the
                // token and the event's isNewUser flag.
                Ark.send(new LoginInterface.LoginSuccessEvent(LoginModule.currentLoginType.getValue(), LoginHelper.getLoginUid(), LoginHelper.getToken(), loginEvent.isNewUser));
                HiidoSDK.instance().reportLogin(LoginHelper.getLoginUid());
                finish();
            } else {
                UdbModule.showToast(loginEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "登录失败:" + loginEvent.description);
            }
        } else if ((event instanceof AuthEvent.TimeoutEvent)) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) event;
        }
    }
}

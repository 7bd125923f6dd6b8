/*
 * Runs the picture-captcha step of a second-factor login. It shows the picture held in
 * UdbModule.pendingVerify and hands refresh, submit and keyboard actions to the Pic listeners.
 * Auth events arrive only between onResume and onPause. For a LoginEvent, uiAction 0 posts
 * LoginSuccessEvent and finishes; 4 swaps in the new picture and shows the error; 2 opens LoginSms
 * for each SMS strategy entry; any other value only shows the description. A RefreshPicEvent
 * replaces the picture.
 */
package tv.master.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.UdbModule;
import com.sydarel.HuyaAuth;
import com.selsavik.LoginProxy;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseActivity;
import tv.master.module.login.LoginModule;
import tv.master.user.R;

public class LoginPasswordWithPic extends BaseActivity {

    private EventWatcher authWatcher = new EventWatcher() {

        @Override
        public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
            onAuthEvent(authBaseEvent);
        }
    };
    ImageView captchaImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_password_with_pic);

        setTitleText("安全验证");

        EditText codeInput = (EditText) findViewById(R.id.edit_picverify);
        captchaImage = (ImageView) findViewById(R.id.img_pic);
        Button verifyButton = (Button) findViewById(R.id.btn_ok);
        TextView refreshButton = (TextView) findViewById(R.id.btn_refresh);

        // With no pending verification the image stays empty until a RefreshPicEvent arrives.
        if (UdbModule.pendingVerify != null) {
            captchaImage.setImageBitmap(UdbModule.pendingVerify.getPictureCodeBitmap());
        }

        refreshButton.setOnClickListener(new PicRefreshClickListener(this));
        verifyButton.setOnClickListener(new PicCodeSubmitListener(this, codeInput));

        codeInput.setOnEditorActionListener(new PicCodeEditorActionListener(this, codeInput, verifyButton));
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
        // resetVerify runs at once, while the focus runnable fires 300 ms later, after this
        // activity is already destroyed.
        ThreadUtil.runOnMainThread(new PicFocusRunnable(this), 300);
        UdbModule.resetVerify();
    }

    void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if (event instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) event;

            if (loginEvent.uiAction == 0) {
                HuyaAuth.getInstance().getLoginTime();
                Ark.send(new LoginInterface.LoginSuccessEvent(
                        LoginModule.currentLoginType.getValue(),
                        LoginHelper.getLoginUid(), 
                        LoginHelper.getToken(),
                        loginEvent.isNewUser));
                HiidoSDK.instance().reportLogin(LoginHelper.getLoginUid());
                finish();
            } else if (loginEvent.uiAction == 4) {
                captchaImage.setImageBitmap(loginEvent.getPictureCodeBitmap());
                UdbModule.showToast(loginEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "VERIFY_FAILED 错误信息：" + loginEvent.description);
            } else if (loginEvent.uiAction == 2) {
                // The loop does not stop at the first match. If two entries have strategy 8,
                // pendingVerify ends up as the last one and LoginSms is started twice. If none
                // match, nothing happens and no message is shown.
                for (AuthEvent.NextVerify v : loginEvent.nextVerifies) {
                    // strategy 8: SMS verification
                    if (v.strategy == 8) {
                        UdbModule.pendingVerify = v;
                        UdbModule.showToast("需要进行短信验证");
                        startActivity(new Intent(this, LoginSms.class));
                    }
                }
            } else {
                UdbModule.showToast(loginEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "LoginEvent 错误信息：" + loginEvent.description);
            }
        } else if (event instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) event;
        } else if (event instanceof AuthEvent.RefreshPicEvent) {
            AuthEvent.RefreshPicEvent refreshPicEvent = (AuthEvent.RefreshPicEvent) event;
            // Replaces the picture in place; the typed code is not cleared.
            captchaImage.setImageBitmap(refreshPicEvent.getPictureCodeBitmap());
        }
    }
}

/*
 * Hosts the login landing screen and wires the account, register and third-party login buttons. On
 * creation it shows a ban dialog when AppRouter.lastUid is positive and a kick-out dialog when
 * SessionCache.isInitialized is set, clearing each flag so that dialog shows only once. Finish,
 * exit and auth-result signals open the room screen and close this activity; the exit and auth
 * paths do so only after LoginHelper reports a login. Third-party activity results are forwarded
 * to ThirdLoginHelper. Destroying the screen while still logged out ends the process.
 */
package tv.master.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Signal;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.AppRouter;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.DialogConstants;

import tv.master.common.base.BaseActivity;
import tv.master.common.base.DataHolders;
import tv.master.common.ui.dialog.KickoutDialog;
import tv.master.common.utils.TimeUtils;
import tv.master.user.R;
import tv.master.user.share2.ThirdLoginHelper;

@com.github.mzule.activityrouter.annotation.Module("user")
@com.github.mzule.activityrouter.annotation.Router("login_main")
public class LoginMainActivity extends BaseActivity {
    /**
     * Keeps the current ban dialog so that a repeated showBanDialog call dismisses the old one
     * before showing a new one.
     */
    com.mylhyl.circledialog.CircleDialog.Builder dialog3;

    @Override
    public boolean useImmersionMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unlogin);

        initViews();

        // A positive lastUid triggers the ban dialog. showBanDialog resets it to 0, so the dialog
        // appears once per value.
        if (AppRouter.lastUid > 0) {
            showBanDialog();
        }

        // Reset below after showing, so the kick-out dialog does not come back when the activity
        // is created again.
        if (SessionCache.isInitialized) {
            Logger.debug("login", "finishByKickOut--show dialog--");
            KickoutDialog dialog = new KickoutDialog(getActivityContext());

            if (!dialog.isShowing()) {
                dialog.show();
            }

            SessionCache.isInitialized = false;
        }
    }

    private void showBanDialog() {
        Logger.debug("login", "showBanDialog--show dialog--");
        // The check is repeated here because onBanSignal also calls this method, regardless of
        // lastUid.
        if (AppRouter.lastUid > 0) {

            String reason = "";
            long utcms = AppRouter.lastUid;
            // The stored value is compared with the current time in seconds and multiplied by 1000
            // for formatting, so it is read as seconds. The divisions turn the remaining seconds
            // into whole years of 365 days. A ban end 20 years away gives years=20 and the
            // permanent text; 3 days away gives 0 and the dated text; a time already past gives 0
            // or less and also takes the dated branch.
            long duration = utcms - System.currentTimeMillis() / 1000;
            long years = duration / 60 / 60 / 24 / 365;

            if (years > 10) {
                reason = "抱歉，您的账号已被永久封禁。若非本人操作，请申请解封。";
            } else {
                reason = "抱歉，您的账号已被封禁，请于" + TimeUtils.format(utcms * 1000, "yyyy年M月d日HH:mm") + "之后尝试登录，或申请解封。";
            }

            if (dialog3 != null) {
                dialog3.dismiss();
            }

            dialog3 = DialogConstants.createDialog(this).
                    configPositive(DialogConstants.POSITIVE_COLOR).
                    configNegative(DialogConstants.NEGATIVE_COLOR).
                    setText(reason).
                    setPositive("申请解封", new FeedbackClickListener(this)).
                    setNegative("取消", null);
            dialog3.show();

            // 清空 AppRouter.lastUid
            AppRouter.lastUid = 0L;
        }
    }

    /**
     * Does nothing visible unless lastUid was set positive before this event arrives.
     */
    @Signal(executorID = 1)
    public void onBanSignal(LoginInterface.BanEvent event) {
        if (event != null) {
            showBanDialog();
        }
    }

    @Override
    public boolean swipeBackPriority() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears third-party OAuth state before the login check below.
        ThirdLoginHelper.clearOauth(this);

        // If nobody is logged in, leaving this screen kills the process and exits, so no other
        // activity of the app survives.
        if (!LoginHelper.isLoggedIn()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initViews() {
        Button login = (Button) findViewById(R.id.login_btn);
        Button register = (Button) findViewById(R.id.register_btn);
        TextView weixinLogin = (TextView) findViewById(R.id.weixin_login_iv);
        TextView qqLogin = (TextView) findViewById(R.id.qq_login_iv);
        TextView weiboLogin = (TextView) findViewById(R.id.weibo_login_iv);

        login.setOnClickListener(new LoginStatClickListener(this));
        weiboLogin.setOnClickListener(new ThirdPartyStatClickListener(this));
        register.setOnClickListener(new RegisterClickListener(this));
        weixinLogin.setOnClickListener(new WeixinLoginClickListener(this));
        qqLogin.setOnClickListener(new QqLoginClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cast assumes getFragmentActivity returns a BaseActivity; otherwise this throws
        // ClassCastException.
        ThirdLoginHelper.onActivityResult((BaseActivity) getFragmentActivity(), requestCode, resultCode, data);
    }

    @Signal(executorID = 1)
    public void onFinishSignal(LoginInterface.FinishEvent event) {
        // Unlike onExitSignal, this path does not check the login state before entering the room.
        if (event != null) {
            enterRoom();
            finish();
        }
    }

    @Signal(executorID = 1)
    public void onLoginSuccess(LoginInterface.LoginSuccessEvent event) {
    }

    /**
     * Only hides the progress indicator; the bus picks this handler by its parameter type.
     */
    @Signal(executorID = 1)
    public void onQqResponse(LoginInterface.WeixinResponse event) {
        dismissPregress();
    }

    @Signal(executorID = 1)
    public void onAuthResult(LoginInterface.AuthResult result) {
        if (result != null) {
            dismissPregress();
            // Example: logged in with needsVerify=true and finished=false shows no navigation; the
            // screen stays open for the verification step.
            if (LoginHelper.isLoggedIn() && (!result.needsVerify || result.finished)) {
                enterRoom();
                finish();
            }
        }
    }

    @Signal(executorID = 1)
    public void onExitSignal(LoginInterface.ExitEvent event) {
        if (event != null) {
            if (LoginHelper.isLoggedIn()) {
                enterRoom();
                finish();
            }
        }
    }

    private void enterRoom() {
        AppRouter.openEnterRoom(getFragmentActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissPregress();
        // Posted 100 ms later on the main thread rather than run at once.
        ThreadUtil.runOnMainThread(new LoginButtonFocusRunnable(this), 100);
    }

    /**
     * Counts taps on the hidden test area; it works only in snapshot builds.
     */
    int debugTapCount = 0;

    public void onTestClicked(View view) {
        if (Ark.gIsSnapshot) {
            // Taps one to five raise the count from 0 to 5. The sixth tap sees 5, opens the
            // settings screen and resets the count, so every sixth tap opens it again.
            if (debugTapCount == 5) {
                Intent intent = new Intent();
                intent.setAction("com.dallevex.keke.module.setting.SettingsActivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                debugTapCount = 0;
            } else {
                debugTapCount++;
            }
        }
    }

    @Override
    public void UserBanEvent(DataHolders.TimeStamp filing) {

    }
}

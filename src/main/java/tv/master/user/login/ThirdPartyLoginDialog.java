/*
 * Popup dialog that offers third-party login. The constructor registers it on the Ark event bus
 * and wires three icon listeners, then leaves only WeChat visible. A tap calls
 * ThirdLoginHelper.login with the chosen platform. A later LoginSuccessEvent runs the optional
 * callback and dismisses the dialog, while a WeixinResponse only dismisses it. dismiss unregisters
 * from the bus, so event delivery lasts from construction until dismissal.
 */
package tv.master.user.login;

import android.view.View;

import com.duowan.ark.Ark;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.dialog.PopupDialog;
import tv.master.user.R;
import tv.master.user.share2.ThirdLoginHelper;

/**
 * 第三方登录弹窗
 */
public class ThirdPartyLoginDialog extends PopupDialog {

    /**
     * Optional; while it is null, a login success only dismisses the dialog.
     */
    private ThirdLoginCallback callback;
    private BaseActivity activity;

    public ThirdPartyLoginDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Registered before the UI is built so login events reach the dialog for its whole life;
        // dismiss undoes this.
        Ark.register(this);
        setContentView(R.layout.dialog_share_live_room);
        init();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ThirdPartyLoginDialog setCallback(ThirdLoginCallback callback) {
        this.callback = callback;
        return this;
    }

    private void init() {
        View weixinLoginView = findViewById(R.id.weixin_login_iv);
        View qqLoginView = findViewById(R.id.qq_login_iv);
        View weiboLoginView = findViewById(R.id.weibo_login_iv);
        weixinLoginView.setOnClickListener(new WeixinClickListener(this));
        qqLoginView.setOnClickListener(new QqClickListener(this));
        weiboLoginView.setOnClickListener(new WeiboClickListener(this));

        // 隐藏QQ和微博登录
        qqLoginView.setVisibility(View.GONE);
        weiboLoginView.setVisibility(View.GONE);
    }

    /**
     * Runs the login against the activity given at construction.
     */
    void startThirdLogin(LoginInterface.ThirdloginEnum thirdlogin) {
        ThirdLoginHelper.login(activity, thirdlogin);
    }

    @com.duowan.ark.signal.annotation.Subscribe(executorID = 1)
    public void onLoginEvent(LoginInterface.LoginSuccessEvent event) {
        // The callback runs before dismiss, while the dialog is still registered and showing.
        if (callback != null) {
            callback.onAction();
        }
        dismiss();
    }

    @com.duowan.ark.signal.annotation.Subscribe()
    public void onDialogEvent(LoginInterface.WeixinResponse event) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this, bus events no longer reach the dialog, so a later login success does not run
        // the callback.
        Ark.unregister(this);
    }

    /**
     * Notified on login success, before the dialog closes.
     */
    public interface ThirdLoginCallback {
        void onAction();
    }
}

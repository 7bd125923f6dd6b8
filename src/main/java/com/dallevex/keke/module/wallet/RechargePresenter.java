/*
 * Connects the recharge screen to the network and the session cache. Each request goes through
 * ApiClient and is registered with addDisposable. Results come back through callback classes that
 * call this presenter's WalletView. loadProducts runs first and its success triggers
 * refreshUserInfo; createOrder follows a button press, and queryOrder runs on resume when an order
 * id is stored.
 */
package com.dallevex.keke.module.wallet;

import android.app.Activity;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.FormatUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.TimeUnit;

import tv.master.common.base.DisposableManager;
import tv.master.common.net.ApiClient;
import tv.master.common.utils.ToastUtil;

public class RechargePresenter extends DisposableManager {
    Activity activity;
    WalletView view;
    private ApiClient api;

    public RechargePresenter(Activity activity, WalletView view) {
        this.activity = activity;
        this.view = view;
        api = new ApiClient();

    }

    /**
     * Reads the cached user and balance instead of fetching them, and formats the balance with
     * separators before passing it on.
     */
    void refreshUserInfo() {
        UserInfo userInfo = SessionCache.userInfoCache.get();
        long balance = SessionCache.userBalanceCache.get();

        view.showUserInfo(userInfo, FormatUtils.formatWithSeparators(balance));
    }

    public void loadProducts() {
        addDisposable(api.fetchRechargeList().subscribeWith(new RechargeListCallback(this)));

    }

    public void createOrder(long cost, String payType, int productId) {
        if (payType.equals("Weixin")) {
            // A Weixin order needs the WeChat app as detected by UMShareAPI; without it a toast is
            // shown and no request is made, while other pay types skip this check.
            boolean installed = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);

            if (!installed) {
                ToastUtil.show(BaseApp.gContext.getString(R.string.no_weixin));

                return;
            }
        }

        addDisposable(api.createPayOrder(cost, payType, productId).subscribeWith(
                new PayOrderCallback(this, activity, true)));
    }

    public void queryOrder(String orderId) {
        // delay passes the response to the callback one second after it arrives.
        addDisposable(api.acquireOrder(orderId).delay(1L, TimeUnit.SECONDS)
                .subscribeWith(new ChargeResultCallback(this, activity, true)));

    }

    void loadBalance() {
        addDisposable(api.fetchWallet().subscribeWith(new BalanceCallback(this)));
    }
}

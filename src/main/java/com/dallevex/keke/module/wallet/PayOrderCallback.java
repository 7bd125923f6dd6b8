/*
 * Handles the response to creating a pay order. It hands the app order id to the view's
 * showPayUrl. It then opens the payment screen with the pay URL and channel id, or toasts the
 * localized order-error text when the pay URL is empty. Failures toast the exception message if it
 * is not empty.
 */
package com.dallevex.keke.module.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.ActivityNavigator;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.OrderInfo;
import tv.master.common.utils.ToastUtil;

class PayOrderCallback extends BaseObserver<HttpResult<OrderInfo>> {
    final RechargePresenter presenter;

    PayOrderCallback(RechargePresenter presenter, Context context, boolean z) {
        super(context, z);
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(e.getMessage());
        }
    }

    @Override
    protected void onSuccess(HttpResult<OrderInfo> httpResult) {
        OrderInfo orderInfo = httpResult.data;
        String chId = orderInfo.getChId();
        String payUrl = orderInfo.getPayUrl();
        String appOrderId = orderInfo.getAppOrderId();
        // The order id reaches the view before the URL check, so the view gets it even when no
        // payment screen opens.
        this.presenter.view.showPayUrl(appOrderId);
        if (!TextUtils.isEmpty(payUrl)) {
            ActivityNavigator.openMaiMaiPay(this.presenter.activity, payUrl, chId);
        } else {
            ToastUtil.show(BaseApp.gContext.getString(R.string.order_error));
        }
    }

}

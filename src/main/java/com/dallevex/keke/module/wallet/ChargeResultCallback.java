/*
 * Handles the result of a charge order. A status code of CODE_SUCCESS counts as paid: it reports a
 * success statistic, asks the presenter to reload the balance and toasts the localized success
 * text. Any other code toasts the server's status message instead. Failures toast the exception
 * message when it is not empty, and a response with null data shows nothing.
 */
package com.dallevex.keke.module.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.OrderInfo;
import tv.master.common.utils.ToastUtil;

class ChargeResultCallback extends BaseObserver<HttpResult<OrderInfo>> {
    final RechargePresenter presenter;

    ChargeResultCallback(RechargePresenter rechargePresenter, Context context, boolean z) {
        // The context and the flag go to BaseObserver unchanged.
        super(context, z);
        this.presenter = rechargePresenter;
    }

    @Override
    protected void onFailure(BaseException baseException) {
        if (!TextUtils.isEmpty(baseException.getMessage())) {
            ToastUtil.show(baseException.getMessage());
        }
    }

    @Override
    protected void onSuccess(HttpResult<OrderInfo> httpResult) {
        OrderInfo orderInfo = httpResult.data;
        if (orderInfo != null) {
            if (orderInfo.getStatusCode().equals("CODE_SUCCESS")) {
                StatisticsHelper.getInstance().reportTimes("Success/Charge");
                this.presenter.loadBalance();
                ToastUtil.show(BaseApp.gContext.getString(R.string.pay_success));
                return;
            }
            ToastUtil.show(orderInfo.getStatusMsg());
        }
    }

}

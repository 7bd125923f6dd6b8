/*
 * Handles the wallet-balance response for the recharge screen. On success it shows the amount with
 * separators through the presenter's view and stores the raw amount in the session cache. On
 * failure it only toasts the error message, and only when that message is not empty.
 */
package com.dallevex.keke.module.wallet;

import android.text.TextUtils;

import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.FormatUtils;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.WalletInfo;
import tv.master.common.utils.ToastUtil;

class BalanceCallback extends BaseObserver<HttpResult<WalletInfo>> {
    final RechargePresenter presenter;

    BalanceCallback(RechargePresenter rechargePresenter) {
        this.presenter = rechargePresenter;
    }

    @Override
    protected void onFailure(BaseException baseException) {
        if (!TextUtils.isEmpty(baseException.getMessage())) {
            ToastUtil.show(baseException.getMessage());
        }
    }

    @Override
    protected void onSuccess(HttpResult<WalletInfo> httpResult) {
        WalletInfo walletInfo = httpResult.data;
        if (walletInfo != null) {
            this.presenter.view.showBalance(FormatUtils.formatWithSeparators(walletInfo.getAmount()));
            // The cache gets the unformatted amount rather than the display string. With null
            // data, neither the view nor the cache changes.
            SessionCache.userBalanceCache.set(walletInfo.getAmount());
        }
    }

}

/*
 * Handles the wallet-balance response for WalletActivity. Both outcomes first dismiss the progress
 * indicator. Success then writes the separator-formatted amount into the coin text and caches the
 * raw amount in the session, while failure toasts a non-empty error message.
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

class WalletActivityCallback extends BaseObserver<HttpResult<WalletInfo>> {
    final WalletActivity activity;

    WalletActivityCallback(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    protected void onFailure(BaseException baseException) {
        this.activity.dismissPregress();
        if (!TextUtils.isEmpty(baseException.getMessage())) {
            ToastUtil.show(baseException.getMessage());
        }
    }

    @Override
    protected void onSuccess(HttpResult<WalletInfo> httpResult) {
        // Dismissing before the null check closes the indicator even when the response carries no
        // wallet data.
        this.activity.dismissPregress();
        WalletInfo walletInfo = httpResult.data;
        if (walletInfo != null) {
            this.activity.coinText.setText(FormatUtils.formatWithSeparators(walletInfo.getAmount()));
            SessionCache.userBalanceCache.set(walletInfo.getAmount());
        }
    }

}

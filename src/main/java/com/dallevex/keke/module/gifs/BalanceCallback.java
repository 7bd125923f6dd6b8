/*
 * Handles the wallet-balance reply for a SendGiftDialog. On success it stores the amount in
 * SessionCache, marks the dialog as having a balance and shows the number. On failure, or when the
 * reply has no data, it shows 0.
 */
package com.dallevex.keke.module.gifs;

import android.text.TextUtils;

import com.dallevex.keke.session.SessionCache;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.WalletInfo;
import tv.master.common.utils.ToastUtil;

class BalanceCallback extends BaseObserver<HttpResult<WalletInfo>> {
    final SendGiftDialog dialog;

    BalanceCallback(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onFailure(BaseException exception) {
        // A failure never sets hasBalance, so SendClickListener keeps refusing to send until a
        // fetch succeeds.
        dialog.balanceText.setText("0");
        if (!TextUtils.isEmpty(exception.getMessage()))
            ToastUtil.show(exception.getMessage());
    }

    @Override
    protected void onSuccess(HttpResult<WalletInfo> result) {
        WalletInfo walletInfo = result.data;
        if (walletInfo != null) {
            // This is the flag SendClickListener checks first before it allows any send.
            dialog.hasBalance = true;
            long amount = walletInfo.getAmount();
            SessionCache.userBalanceCache.set(amount);
            dialog.balanceText.setText("" + amount);
        } else {
            dialog.balanceText.setText("0");
        }
    }
}

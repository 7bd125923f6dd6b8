/*
 * Click handler for the wallet's charge button: it records a click statistic, then opens the
 * recharge screen with null as the extra argument.
 */
package com.dallevex.keke.module.wallet;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class ChargeClickListener implements View.OnClickListener {

    final WalletActivity activity;

    ChargeClickListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onClick(View view) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/MyWallet/Charge");
        ActivityNavigator.openRecharge(this.activity, null);
    }
}

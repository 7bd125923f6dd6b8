/*
 * Click handler that opens the fixed WalletActivity.GH_URL page in the app browser, passing an
 * empty string and null as the other arguments.
 */
package com.dallevex.keke.module.wallet;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class RuleClickListener implements View.OnClickListener {
    final WalletActivity activity;

    RuleClickListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openBrowser(this.activity, "", WalletActivity.GH_URL, null);
    }
}

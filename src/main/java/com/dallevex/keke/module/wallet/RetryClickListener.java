/*
 * Retry action for the failed-load state: it sets the recharge screen back to status 1 and reloads
 * the products, which builds a new presenter.
 */
package com.dallevex.keke.module.wallet;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RetryClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPayStatus(1);
        activity.loadProducts();
    }
}

/*
 * Receives custom-amount edits and edit-row focus from RechargeAdapter and writes the results into
 * RechargeActivity's cost, productId, recharge button and notice text.
 */
package com.dallevex.keke.module.wallet;

import android.text.TextUtils;
import android.view.View;

class RechargeAdapterListener implements RechargeAdapter.RechargeListener {
    final RechargeActivity activity;

    RechargeAdapterListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmountChanged(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            // Only non-zero multiples of 1000 are accepted
            if (Long.parseLong(amount) == 0  || Long.parseLong(amount) % 1000L!= 0 ) {
                activity.noticeText.setVisibility(View.VISIBLE);
                activity.updateAmount("", true);
            } else {
                // For example, "5000" gives m = 5, cost 500 and button amount "5". "1500" fails
                // the check because 1500 % 1000 = 500, so the notice shows and the button is
                // disabled.
                long m = Long.parseLong(amount) / 1000L;
                activity.cost = m * 100;
                activity.updateAmount(m + "", false);
                activity.noticeText.setVisibility(View.GONE);
            }
        } else {
            // An empty field disables the button and hides the notice.
            activity.updateAmount("", true);
            activity.noticeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProductSelected(int id) {
        // Focusing the edit row selects its product but disables the button until a valid amount
        // is typed; cost keeps its previous value.
        activity.updateAmount("", true);
        activity.productId = id;
    }
}

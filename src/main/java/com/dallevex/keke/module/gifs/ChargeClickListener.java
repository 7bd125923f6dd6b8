/*
 * Reports the click to statistics, then opens the recharge screen from the gift dialog's host
 * activity.
 */
package com.dallevex.keke.module.gifs;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class ChargeClickListener implements View.OnClickListener {
    final SendGiftDialog dialog;

    ChargeClickListener(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyRoom/Charge");
        // The activity comes from a weak reference, so get() returns null once the activity has
        // been collected.
        ActivityNavigator.openRecharge(dialog.activityRef.get(), null);
    }
}

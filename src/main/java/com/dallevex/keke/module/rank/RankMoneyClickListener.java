/*
 * Opens the full rank list with type 0, which RankListActivity treats as the rich board, and then
 * reports a click statistic labelled for the fortune entry.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class RankMoneyClickListener implements View.OnClickListener {

    final RankActivity activity;

    RankMoneyClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openRankList(activity, 0);
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Fortune", "");

    }
}

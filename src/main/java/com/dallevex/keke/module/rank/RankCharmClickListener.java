/*
 * Opens the full rank list with type 1, which RankListActivity treats as the charm board, and then
 * reports a click statistic labelled for the charm entry.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class RankCharmClickListener implements View.OnClickListener {

    final RankActivity activity;

    RankCharmClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openRankList(activity, 1);
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Charm", "");
    }
}

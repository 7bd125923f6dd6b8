/*
 * Opens the rule dialog for the current board and reports the explain click. rankType 0 shows the
 * money_rank title with the rank_text_rich message; any other value shows charm_rank with
 * rank_text_charm. The dialog is shown before the statistic is reported.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.report.StatisticsHelper;

class RankRuleClickListener implements View.OnClickListener {

    final RankListActivity activity;

    RankRuleClickListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.rankType == 0) {
            activity.showRuleDialog(BaseApp.gContext.getString(R.string.money_rank), BaseApp.gContext.getString(R.string.rank_text_rich));
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Fortune/Explain", "");
        } else {
            activity.showRuleDialog(BaseApp.gContext.getString(R.string.charm_rank), BaseApp.gContext.getString(R.string.rank_text_charm));
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Charm/Explain", "");
        }
    }
}

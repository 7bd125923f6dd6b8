/*
 * Handles a tap on a list row: it opens the tapped user's zone, then reports a statistic whose
 * label depends on the adapter's rankType and period. rankType 0 means the rich board and any
 * other value the charm board; period "1" means the daily tab and any other value the seven-day
 * tab. Example: rankType 1 with period "2" reports the charm seven-day list label.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;
import tv.master.common.net.model.RankInfo;

class RankListItemClickListener implements View.OnClickListener {

    final RankListAdapter adapter;
    final RankInfo info;

    RankListItemClickListener(RankListAdapter adapter, RankInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openUserZone(adapter.context, info.getlUid());
        if (adapter.rankType == 0) {//富豪榜
            // period is the string stored by the adapter's most recent updateData call.
            if (adapter.period.equals("1")) {//日榜
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Fortune/Daily/List", "");
            } else {//七天榜
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Fortune/SevenDay/List", "");
            }
        } else {//魅力榜
            if (adapter.period.equals("1")) {//日榜
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Charm/Daily/List", "");
            } else {//七天榜
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Charm/SevenDay/List", "");
            }
        }
    }
}

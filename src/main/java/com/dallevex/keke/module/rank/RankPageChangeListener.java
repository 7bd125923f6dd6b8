/*
 * Reports which tab of the full board the user selects, with a label built from the board type and
 * the page. Page 0 is the daily tab and any other page the seven-day tab; rankType 0 is rich and
 * anything else charm, so selecting page 1 of the charm board reports the charm seven-day label.
 */
package com.dallevex.keke.module.rank;

import android.support.v4.view.ViewPager;

import com.dallevex.keke.report.StatisticsHelper;

class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final RankListActivity activity;

    RankPageChangeListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.rankType == 0) {
            if (position == 0) {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Fortune/Daily", "");
            } else {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Fortune/SevenDay", "");
            }
        } else {
            if (position == 0) {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Charm/Daily", "");
            } else {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank/Charm/SevenDay", "");
            }
        }
    }
}

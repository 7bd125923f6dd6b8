/*
 * Click handler for the rank header that opens the rank screen with the header's context and
 * reports a rank click statistic.
 */
package com.dallevex.keke.module.discovery;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class DiscoveryHeadClickListener implements View.OnClickListener {
    final DiscoveryHead head;

    DiscoveryHeadClickListener(DiscoveryHead head) {
        this.head = head;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openRank(head.context);
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Rank", "");
    }
}

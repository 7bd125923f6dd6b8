/*
 * Opens the user zone of the second-place entry when its crown slot is tapped, using the
 * RankCommonView's stored context and the lUid of the entry captured at bind time.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import tv.master.common.net.model.RankInfo;

class RankCommonSecondClickListener implements View.OnClickListener {

    final RankCommonView rankView;
    final RankInfo info;

    RankCommonSecondClickListener(RankCommonView rankView, RankInfo info) {
        this.rankView = rankView;
        this.info = info;
    }


    @Override
    public void onClick(View view) {
        ActivityNavigator.openUserZone(rankView.context, info.getlUid());
    }
}

/*
 * Opens the user zone of the third-place header entry on tap, using the RankHeadView's stored
 * context and the entry's lUid captured when showRank bound it.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import tv.master.common.net.model.RankInfo;

class RankHeadThirdClickListener implements View.OnClickListener {

    final RankHeadView headView;
    final RankInfo info;

    RankHeadThirdClickListener(RankHeadView headView, RankInfo info) {
        this.headView = headView;
        this.info = info;
    }


    @Override
    public void onClick(View view) {
        ActivityNavigator.openUserZone(headView.context, info.getlUid());
    }
}

/*
 * Links the pull-to-refresh frame of the user page to UserZoneActivity. Each refresh the frame
 * starts sends a new user card request.
 */
package com.dallevex.keke.module.user;

import android.os.SystemClock;
import android.view.View;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.R;
import com.dallevex.keke.ui.cube.PtrFrameLayout;
import com.dallevex.keke.ui.cube.PtrViewUtils;

class ZoneRefreshHandler extends PtrViewUtils {
    final UserZoneActivity activity;

    ZoneRefreshHandler(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Logs the elapsed-realtime clock at the start, so refresh timing can be read from the
        // debug log.
        Logger.debug("zone", "refresh -- TvPullToRefreshHeader.onRefreshBegin -- "  + SystemClock.elapsedRealtime());
        activity.requestUserCard();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View sourceView, View headerView) {
        // The pull check uses the zone_content view rather than the given sourceView, so a refresh
        // starts only when that content can be pulled down.
        return PtrViewUtils.checkContentCanBePulledDown(frame, activity.findViewById(R.id.zone_content), headerView);
    }
}

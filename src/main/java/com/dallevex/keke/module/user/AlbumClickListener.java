/*
 * Album-button handler on the user page: it records a click statistic, opens the photo source
 * chooser, then sets pendingPhotoPos to -1.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

class AlbumClickListener implements View.OnClickListener {
    final UserZoneActivity.PhotoAdapter albumHolder;

    AlbumClickListener(UserZoneActivity.PhotoAdapter albumHolder) {
        this.albumHolder = albumHolder;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Album");
        albumHolder.zone.showPhotoSourceDialog();
        // The same -1 is set by PhotoClickListener, while ChangePhotoClickListener stores the
        // chosen photo's iPos instead.
        albumHolder.zone.pendingPhotoPos = -1;
    }
}

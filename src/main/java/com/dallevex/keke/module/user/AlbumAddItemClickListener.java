/*
 * Handles taps in the add-to-album chooser of UserZoneActivity: each tap is counted in statistics,
 * then row 0 opens the camera and row 1 the photo album, both through ClipUtil with request code
 * 3.
 */
package com.dallevex.keke.module.user;

import android.view.View;
import android.widget.AdapterView;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.user.clip.ClipUtil;

class AlbumAddItemClickListener implements AdapterView.OnItemClickListener {
    final UserZoneActivity activity;

    AlbumAddItemClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Album/Add");

        // Rows past 1 are still counted but start nothing.
        if (position == 0) {
            // 拍照
            ClipUtil.takePhoto(activity, 3);
        } else if (position == 1) {
            // 相册
            ClipUtil.pickFromAlbum(activity, 3);
        }
    }
}

/*
 * Starts photo picking for UserZoneActivity through ClipUtil with request code 3. Row 0 takes a
 * new picture, row 1 picks from the album, and other rows do nothing. Unlike the album-add
 * chooser, taps are not counted.
 */
package com.dallevex.keke.module.user;

import android.view.View;
import android.widget.AdapterView;

import tv.master.user.clip.ClipUtil;

class PhotoSourceItemClickListener implements AdapterView.OnItemClickListener {
    final UserZoneActivity activity;

    PhotoSourceItemClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // 拍照
            ClipUtil.takePhoto(activity, 3);
        } else if (position == 1) {
            // 相册
            ClipUtil.pickFromAlbum(activity, 3);
        }
    }
}

/*
 * Tap handler for a photo cell on the user page. On one's own page it opens PhotoActionDialog on a
 * copy of the album; on another user's page it opens the photo list directly at the tapped
 * position.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.UsrPhoto;
import com.dallevex.keke.activity.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

class PhotoClickListener implements View.OnClickListener {

    final int position;
    final UsrPhoto photo;
    final UserZoneActivity.PhotoAdapter albumHolder;

    PhotoClickListener(UserZoneActivity.PhotoAdapter albumHolder, int position, UsrPhoto photo) {
        this.albumHolder = albumHolder;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // Reset to -1 on every tap, as AlbumClickListener does.
        albumHolder.zone.pendingPhotoPos = -1;
        List<UsrPhoto> photoList;
        int realPosition;
        if (albumHolder.zone.isSelf()) {
            photoList = new ArrayList<>();
            // With fewer than 8 entries, the copy drops the album's first entry and the position
            // shifts down by one: tapping position 3 of 5 entries gives index 2 in a 4-entry list.
            // With 8 or more, the list and position pass through unchanged.
            if (albumHolder.zone.photoList.size() < 8) {
                photoList.addAll(albumHolder.zone.photoList);
                photoList.remove(0);
                realPosition = position - 1;
            } else {
                photoList.addAll(albumHolder.zone.photoList);
                realPosition = position;
            }
            Logger.debug("photo", "click photo " + photo.iPos);
            PhotoActionDialog dialog = PhotoActionDialog.newInstance(((ArrayList<UsrPhoto>)photoList), realPosition, photo, (UserZoneActivity)albumHolder.zone.getHostActivity());
            dialog.show(albumHolder.zone.getHostActivity());
        } else {
            ActivityNavigator.openPhotoList(albumHolder.zone.getHostActivity(), albumHolder.zone.photoList, position);
        }
    }
}

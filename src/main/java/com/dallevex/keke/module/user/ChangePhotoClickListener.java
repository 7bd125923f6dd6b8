/*
 * Change-photo action in the photo action dialog: it records the click, stores the selected
 * photo's position as the page's pending slot, opens the photo source chooser, then dismisses the
 * dialog.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.report.StatisticsHelper;

class ChangePhotoClickListener implements View.OnClickListener {

    final PhotoActionDialog dialog;

    ChangePhotoClickListener(PhotoActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Album/Change");
        // The page is held weakly; if it has been collected, this returns and the dialog stays
        // open.
        if (PhotoActionDialog.activityRef.get() == null) {
            return;
        }
        // A NullPointerException inside, such as from a missing currentPhoto, is swallowed so the
        // dialog is still dismissed.
        try {
            if (PhotoActionDialog.activityRef.get() != null) {
                Logger.debug("photo", "change photo " + PhotoActionDialog.currentPhoto.iPos);
                PhotoActionDialog.activityRef.get().pendingPhotoPos = PhotoActionDialog.currentPhoto.iPos;
                PhotoActionDialog.activityRef.get().showPhotoSourceDialog();
            }
        } catch (NullPointerException e) {
        }
        dialog.dismiss();
    }
}

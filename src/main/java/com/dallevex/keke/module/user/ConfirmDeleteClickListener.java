/*
 * Positive-button handler of the delete confirmation; it asks the page to delete the photo copied
 * in PhotoActionDialog.newInstance, skipping the call if the photo or the page is gone.
 */
package com.dallevex.keke.module.user;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeletePhotoClickListener deleteClickListener;

    ConfirmDeleteClickListener(DeletePhotoClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(View v) {
        if ((PhotoActionDialog.currentPhoto != null) && (PhotoActionDialog.activityRef.get() != null)) {
            PhotoActionDialog.activityRef.get().deletePhoto(PhotoActionDialog.currentPhoto);
        }
    }
}

/*
 * Negative-button handler of the delete-photo confirmation built by DeletePhotoClickListener; its
 * onClick performs no action itself.
 */
package com.dallevex.keke.module.user;

import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {

    final DeletePhotoClickListener deleteClickListener;

    CancelDeleteClickListener(DeletePhotoClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(View v) {

    }
}

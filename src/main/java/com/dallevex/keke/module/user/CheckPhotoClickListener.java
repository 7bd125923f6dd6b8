/*
 * View-photo action in the photo action dialog: it records the click, opens the photo list at
 * currentPosition over the null-free copy built in newInstance, then dismisses.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class CheckPhotoClickListener implements View.OnClickListener {

    final PhotoActionDialog dialog;

    CheckPhotoClickListener(PhotoActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Album/Check");

        ActivityNavigator.openPhotoList(dialog.getActivity(), PhotoActionDialog.photoList, PhotoActionDialog.currentPosition);

        dialog.dismiss();
    }
}

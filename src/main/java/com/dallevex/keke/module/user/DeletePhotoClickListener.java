/*
 * Delete action in the photo action dialog: it records the click, shows a confirmation with
 * confirm and cancel handlers, and dismisses the action dialog.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.ui.DialogConstants;

class DeletePhotoClickListener implements View.OnClickListener {

    final PhotoActionDialog dialog;

    DeletePhotoClickListener(PhotoActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Album/Delete");
        DialogConstants.createDialog(dialog.getActivity())
                .setText("删除照片？")
                .setPositive("确定", new ConfirmDeleteClickListener(this))
                .setNegative("取消", new CancelDeleteClickListener(this))
                .configDialog(DialogConstants.DEFAULT_CONFIG).show();
        // The action dialog closes right after the confirmation appears, so
        // ConfirmDeleteClickListener reads the photo and page from static fields instead of this
        // dialog.
        dialog.dismiss();
    }
}

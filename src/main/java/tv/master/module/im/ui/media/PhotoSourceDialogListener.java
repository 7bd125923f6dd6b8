/*
 * Viewer title-bar action that opens an action sheet with the take-photo item first and the album
 * item second, plus a cancel button with no listener. PhotoSourceItemListener's positions 0 and 1
 * rely on this item order.
 */
package tv.master.module.im.ui.media;

import android.view.View;

import com.dallevex.keke.ui.DialogConstants;

class PhotoSourceDialogListener implements View.OnClickListener {
    final ImageViewActivity activity;

    PhotoSourceDialogListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] strs = new String[]{"拍照", "从相册选择"};
        DialogConstants.createActionSheet(activity.getFragmentActivity()).setItems(strs, new PhotoSourceItemListener(this)).setNegative("取消", null).show();
    }
}

/*
 * Set-as-avatar action in the photo action dialog: it records the click, shows progress, and loads
 * the selected photo at 1080 through the image loader; AvatarLoadListener takes over with the
 * result.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.utils.ImageUploader;
import com.nostra13.universalimageloader.core.ImageLoader;

import tv.master.common.base.BaseActivity;

class SetAvatarClickListener implements View.OnClickListener {

    final PhotoActionDialog dialog;

    SetAvatarClickListener(PhotoActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Album/SetAvatar");
        ((BaseActivity) dialog.getActivity()).showPregress();
        // The resize parameter is appended to the stored photo URL as an x-oss-process query; the
        // dialog stays open here, and AvatarLoadListener dismisses it.
        ImageLoader.getInstance()
                .loadImage(PhotoActionDialog.currentPhoto.sUrl + "?x-oss-process=image/" + ImageUploader.resizeParam(1080), new AvatarLoadListener(
                        this));
    }
}

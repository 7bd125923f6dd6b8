/*
 * Receives the result of loading a photo picked as the new avatar. On success it saves the bitmap
 * as a JPEG in the image directory and starts the clipping screen on that file; on failure or
 * cancellation it only cleans up. Every outcome except the start callback hides the progress shown
 * by SetAvatarClickListener and dismisses its photo action dialog.
 */
package com.dallevex.keke.module.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.dallevex.keke.storage.StorageConfig;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

import tv.master.common.base.BaseActivity;
import tv.master.common.utils.BlurUtil;
import tv.master.user.clip.ClipUtil;

class AvatarLoadListener implements ImageLoadingListener {

    final SetAvatarClickListener clickListener;

    AvatarLoadListener(SetAvatarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        ((BaseActivity) clickListener.dialog.getActivity()).dismissPregress();
        clickListener.dialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The file name is the elapsed realtime in milliseconds, so a load at 123456789 ms writes
        // imageDir + "123456789".
        String picPath = StorageConfig.getImageDir() + SystemClock.elapsedRealtime();
        BlurUtil.saveBitmap(bitmap, picPath, Bitmap.CompressFormat
                .JPEG);
        // The clip is started from the dialog's activity with request code 911, before the
        // progress is hidden and the dialog dismissed.
        ClipUtil.startClip(clickListener.dialog.getActivity(), Uri.fromFile(new File(picPath)), 911);
        ((BaseActivity) clickListener.dialog.getActivity()).dismissPregress();
        clickListener.dialog.dismiss();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        ((BaseActivity) clickListener.dialog.getActivity()).dismissPregress();
        clickListener.dialog.dismiss();
    }
}

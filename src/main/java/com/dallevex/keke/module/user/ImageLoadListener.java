/*
 * Glide listener for the full image of ImageViewFragment. Either outcome hides the spinner.
 * Failure shows a no-network toast and logs the exception, and success makes originImage visible
 * and fills it.
 */
package com.dallevex.keke.module.user;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.R;
import tv.master.common.utils.ToastUtil;

class ImageLoadListener implements RequestListener<String, Bitmap> {
    final ImageViewFragment fragment;

    ImageLoadListener(ImageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        fragment.hideLoading();
        ToastUtil.show(R.string.no_network);
        Logger.error("ImageViewFragment", e);
        // Returning false leaves Glide's own failure handling for the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        fragment.hideLoading();
        fragment.originImage.setVisibility(View.VISIBLE);
        fragment.originImage.setImageBitmap(resource);
        // Returning false also lets Glide put the bitmap into its target, which is originImage
        // itself.
        return false;
    }
}

/*
 * Glide load callback for the viewer's remote image. Both outcomes hide the spinner. Any failure
 * shows the no-network toast, while success makes photoView visible and sets the bitmap directly.
 * Returning false in both cases leaves Glide's own handling of the target in place.
 */
package tv.master.module.im.ui.media;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import tv.master.common.utils.ToastUtil;
import tv.master.module.im.R;

class ImageLoadListener implements RequestListener<String, Bitmap> {

    final ImageViewActivity activity;

    ImageLoadListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        activity.hideLoadingSpinner();
        ToastUtil.show(R.string.no_network);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.hideLoadingSpinner();
        activity.photoView.setVisibility(View.VISIBLE);
        activity.photoView.setImageBitmap(resource);
        return false;
    }
}

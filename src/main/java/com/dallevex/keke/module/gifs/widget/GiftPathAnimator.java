/*
 * Builds a fresh, non-clickable ImageView on each call: the grade derived from the gift's amount
 * and the gift count pick an image URL, which the Universal Image Loader fills in asynchronously.
 * A null or empty URL leaves the image blank, and CENTER_INSIDE only shrinks the picture to fit,
 * never enlarges it.
 */
package com.dallevex.keke.module.gifs.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.MaiMai.GiftNotify;
import com.dallevex.keke.module.gifs.GiftUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The count badge of a graded gift ("x66"), the picture that matches the gift's grade and count.
 */
public class GiftPathAnimator extends GiftView {

    public GiftPathAnimator(Context context, ViewGroup container, GiftNotify notify) {
        super(context, container, notify);
    }

    @Override
    public View createImageView() {
        ImageView image = new ImageView(contextRef.get());
        String url = GiftUtil.getNumPicUrl(GiftUtil.getGrade(notify.iAmount), notify.iGiftNum);
        if (url != null && url.length() > 0) {
            ImageLoader.getInstance().displayImage(url, image);
        }
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setClickable(false);
        return image;
    }
}

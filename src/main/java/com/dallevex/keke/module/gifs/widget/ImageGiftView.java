/*
 * Shows a gift as an image. Every gift gets a NormalAnimator for its flight across the container,
 * and createImageView supplies the ImageView that this animator moves. Gifts whose amount maps to
 * a grade also get a scale animator and a path animator, and play() starts the scale animator with
 * the path animator.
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
 * 图片礼物.
 */
public class ImageGiftView extends GiftView {

    GiftPathAnimator pathAnimator;
    GiftScaleAnimator scaleAnimator;

    public ImageGiftView(Context context, ViewGroup container, GiftNotify notify) {
        super(context, container, notify);

        normalAnimator = new NormalAnimator(new GiftAnimator.GiftAnimatorConfig());

        setupViews(context, container);
    }

    private void setupViews(Context context, ViewGroup container) {
        // When the amount maps to no grade, both extra animators stay null and play() runs only
        // the superclass behaviour.
        if (null != GiftUtil.getGrade(notify.iAmount)) {
            scaleAnimator = new GiftScaleAnimator(new GiftAnimator.GiftAnimatorConfig());
            pathAnimator = new GiftPathAnimator(context, container, notify);
        }
    }

    @Override
    public View createImageView() {

        final ImageView image = new ImageView(contextRef.get());
        // Universal Image Loader fills the view asynchronously, so the view can be added and
        // animated before its bitmap arrives.
        ImageLoader.getInstance().displayImage(GiftUtil.getGiftBUrl(notify.iGiftId), image);

        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setClickable(false);

        return image;
    }

    @Override
    public void play() {
        // The superclass play runs first, and the scale effect is added on top only for graded
        // gifts.
        super.play();

        if (null != scaleAnimator) {
            scaleAnimator.start(pathAnimator, container);
        }
    }
}

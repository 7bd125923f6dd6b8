/*
 * Adds the gift's image to the container, centred on the accepter's seat when that position is
 * known, and runs a two-step scale set on it. An end listener removes the view once the set ends
 * and passes each animation event on to the animator's optional listener.
 */
package com.dallevex.keke.module.gifs.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Pops the gift's count badge at the accepter's seat: it grows to 1.5 times its size and settles,
 * then the view is taken out again.
 */
public class GiftScaleAnimator extends GiftAnimator {

    public GiftScaleAnimator(GiftAnimatorConfig config) {
        super(config);
    }

    @Override
    public void start(GiftView gift, ViewGroup container) {
        if (gift == null || container == null) {
            return;
        }
        final View view = gift.createImageView();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(config.width, config.height);
        int[] end = gift.getEndPos();
        // end[0] > 0 only for a known seat; an unknown one gives -1 and the margins stay 0.
        // Example: a seat at (540, 800) with a 200 px image gives margins 440 and 700, centring
        // the image on the seat.
        if (end[0] > 0) {
            params.leftMargin = end[0] - config.width / 2;
            params.topMargin = end[1] - config.height / 2;
        }
        container.addView(view, params);

        AnimationSet set = new AnimationSet(true);
        ScaleAnimation grow = new ScaleAnimation(0f, 1.5f, 0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(config.duration / 3);
        // Both scales pivot on the image centre and multiply, so the image ends at 1.5 × 1/1.5 =
        // 1, its configured size.
        ScaleAnimation settle = new ScaleAnimation(1f, 1f / 1.5f, 1f, 1f / 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        settle.setStartOffset(config.duration / 3);
        settle.setDuration(config.duration / 3);
        set.addAnimation(grow);
        set.addAnimation(settle);
        set.setDuration(config.duration);
        set.setAnimationListener(new RemoveOnEnd(container, view, animationListener));
        view.startAnimation(set);
    }

    static class RemoveOnEnd implements Animation.AnimationListener {
        final ViewGroup container;
        final View view;
        final Animation.AnimationListener next;

        RemoveOnEnd(ViewGroup container, View view, Animation.AnimationListener next) {
            this.container = container;
            this.view = view;
            this.next = next;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (next != null) next.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removal is posted so it happens after the current drawing pass rather than from
            // inside the animation callback.
            container.post(new Runnable() {
                @Override
                public void run() {
                    container.removeView(view);
                }
            });
            // The forwarded listener is told before the posted removal has run.
            if (next != null) next.onAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (next != null) next.onAnimationRepeat(animation);
        }
    }
}

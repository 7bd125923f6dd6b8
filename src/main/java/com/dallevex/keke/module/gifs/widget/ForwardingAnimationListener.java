/*
 * Relays a PathAnimation's lifecycle to the owning NormalAnimator. It keeps animationCount in step
 * with the animations that are running, removes the finished view, and forwards every event to the
 * owner's animationListener when one is set.
 */
package com.dallevex.keke.module.gifs.widget;

import android.view.animation.Animation;

class ForwardingAnimationListener implements Animation.AnimationListener {

    final AnimationStarter starter;

    ForwardingAnimationListener(AnimationStarter starter) {
        super();
        this.starter = starter;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Removal is posted to the main handler, so it runs on a later main-thread message instead
        // of inside this end callback.
        starter.owner.mainHandler.post(new ViewRemover(this));
        starter.owner.animationCount.decrementAndGet();

        if (starter.owner.animationListener != null) {
            starter.owner.animationListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (starter.owner.animationListener != null) {
            starter.owner.animationListener.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

        // Together with the decrement in onAnimationEnd, this keeps the count equal to the
        // animations started but not yet ended.
        starter.owner.animationCount.incrementAndGet();

        if (starter.owner.animationListener != null) {
            starter.owner.animationListener.onAnimationStart(animation);
        }
    }
}

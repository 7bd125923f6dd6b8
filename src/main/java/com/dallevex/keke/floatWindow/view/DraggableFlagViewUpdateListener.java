/*
 * Copies each animated value, truncated from Float to int, into the view's animatedValue and asks
 * for a redraw with postInvalidate. The animator must yield Float values.
 */
package com.dallevex.keke.floatWindow.view;

import android.animation.ValueAnimator;

class DraggableFlagViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DraggableFlagView view;

    DraggableFlagViewUpdateListener(DraggableFlagView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.animatedValue = (int) value;
        view.postInvalidate();
    }
}

/*
 * On every animator frame, moves the view to the PointF the animator produces, so the animator
 * must use a PointF evaluator such as FloatPathEvaluator.
 */
package com.dallevex.keke.floatWindow.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class ViewPositionUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FloatLayout layout;
    final View view;

    ViewPositionUpdater(FloatLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Any other value type throws ClassCastException here.
        PointF p = (PointF) animation.getAnimatedValue();
        view.setX(p.x);
        view.setY(p.y);
    }
}

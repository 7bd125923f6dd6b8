/*
 * Once an Animator this listener is attached to finishes, runs the adapter's default end handling
 * and then clears any view animation on the held DraggableFlagView.
 */
package com.dallevex.keke.floatWindow.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DraggableFlagViewAnimatorListener extends AnimatorListenerAdapter {
    final DraggableFlagView view;

    DraggableFlagViewAnimatorListener(DraggableFlagView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.clearAnimation();
    }
}

/*
 * Runs one gift's path animation on the main thread after NormalAnimator's start delay. It builds
 * a PathAnimation for the view that was already added to the container, and attaches a
 * ForwardingAnimationListener that counts the animation and later removes the view. The view is
 * made visible only when the animation starts.
 */
package com.dallevex.keke.module.gifs.widget;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

class AnimationStarter implements Runnable {

    final NormalAnimator owner;
    final ViewGroup container;
    final View view;
    final int[] startPos;
    final int[] endPos;
    final int duration;

    AnimationStarter(NormalAnimator owner, ViewGroup container, View view, int[] startPos, int[] endPos, int duration) {
        this.owner = owner;
        this.container = container;
        this.view = view;
        this.startPos = startPos;
        this.endPos = endPos;
        this.duration = duration;
    }

    @Override
    public void run() {
        final Path path = new Path();
        final NormalAnimator.PathAnimation pathAnim = new NormalAnimator.PathAnimation(path, container, view, startPos, endPos);

        pathAnim.setDuration(duration);
        pathAnim.setInterpolator(new LinearInterpolator());
        pathAnim.setAnimationListener(new ForwardingAnimationListener(this));
        pathAnim.setInterpolator(new LinearInterpolator());

        // The view was added as GONE, so showing it only now keeps it off screen during the start
        // delay.
        view.startAnimation(pathAnim);
        view.setVisibility(View.VISIBLE);
    }
}

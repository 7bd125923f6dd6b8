package com.dallevex.keke.module.gifs.widget;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Base of the gift animations: each one takes a gift view, adds its image to the container and
 * animates it there.
 */
public abstract class GiftAnimator {

    /**
     * Fractions of the animation time: the pop at the start point ends at ZOOM_END, the move to
     * the screen centre ends at MOVE_END; the second half mirrors the first.
     */
    public static final float ZOOM_END = 0.1f;
    public static final float MOVE_END = 0.25f;

    protected final GiftAnimatorConfig config;

    /**
     * Optional listener told of every animation this animator runs.
     */
    Animation.AnimationListener animationListener;

    public GiftAnimator(GiftAnimatorConfig config) {
        this.config = config;
    }

    public abstract void start(GiftView gift, ViewGroup container);

    /**
     * Size of the animated image in pixels and the whole duration in ms.
     */
    public static class GiftAnimatorConfig {
        public int width = 200;
        public int height = 200;
        public int duration = 3000;
    }
}

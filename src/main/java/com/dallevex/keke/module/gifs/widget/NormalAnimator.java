/*
 * Animates a gift image across a container. start adds the gift's view hidden, then schedules an
 * AnimationStarter on the main thread, so a PathAnimation lasting two thirds of the configured
 * duration runs in the middle of the configured window. PathAnimation zooms the view at its start
 * point, moves it to the screen centre while it grows, holds it there, moves it to its end point
 * while it shrinks, and zooms again at the end. ForwardingAnimationListener updates
 * animationCount, and every PathAnimation reads the static screen size that the constructor sets.
 */
package com.dallevex.keke.module.gifs.widget;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;

import java.util.concurrent.atomic.AtomicInteger;

import tv.master.common.ui.ScreenUtil;

/**
 * 普通动画.
 */
public class NormalAnimator extends GiftAnimator {

    /**
     * These are static, so every PathAnimation reads the values set by the most recently
     * constructed NormalAnimator; they stay 0 until one is built.
     */
    private static int screenWidth;
    private static int screenHeight;

    /**
     * ForwardingAnimationListener increments this on animation start and decrements it on end, so
     * it holds the number of gift animations in flight.
     */
    final AtomicInteger animationCount = new AtomicInteger(0);

    /**
     * Bound to the main looper, so a posted ViewRemover runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public NormalAnimator(GiftAnimatorConfig giftAnimatorConfig) {
        super(giftAnimatorConfig);

        screenWidth = ScreenUtil.getScreenWidth(BaseApp.gContext);
        screenHeight = ScreenUtil.getScreenHeight(BaseApp.gContext);
    }

    @Override
    public void start(GiftView gift, ViewGroup container) {

        Logger.debug("gift.anim", "NormalAnimator.start");

        addViewAndAnimate(gift.createImageView(), container, gift.getStartPos(), gift.getEndPos());
    }

    private void addViewAndAnimate(View view, ViewGroup container, int[] startPos, int[] endPos) {
        container.addView(view, new ViewGroup.LayoutParams(config.width, config.height));

        // The arithmetic is integer. A duration of 3000 gives a 2000 ms animation and a 500 ms
        // delay below; a duration of 1000 gives 333 × 2 = 666 ms with a 167 ms delay.
        int duration = config.duration / 3 * 2;
        view.setVisibility(View.GONE);

        // The delay is half of the unused time, which puts the animation in the middle of the
        // configured duration window.
        ThreadUtil.runOnMainThread(new AnimationStarter(this, container, view, startPos, endPos, duration),
                (config.duration - duration) / 2);
    }

    /**
     * Positions the target view by translating the transformation matrix to a point computed from
     * interpolatedTime, and scales the view directly. ZOOM_END and MOVE_END split the timeline
     * into seven phases that mirror each other around the middle.
     */
    static class PathAnimation extends Animation {
        private PathMeasure pathMeasure;
        private float pathLength;
        private View targetView;

        int[] startPos;
        int[] endPos;

        public PathAnimation(Path path, View container, View v, int[] start, int[] end) {
            super();

            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();
            targetView = v;

            startPos = start;
            endPos = end;

            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();

            pathMeasure.getMatrix(pathLength * interpolatedTime, matrix,
                    PathMeasure.POSITION_MATRIX_FLAG);

            // startX and startY begin as the screen centre. The move phases use them as the centre
            // target before they are overwritten with the position to draw.
            int startX = screenWidth / 2;
            int startY = screenHeight / 2;

            int endX = screenWidth / 2;
            int endY = -200;

            // The default start and end are both horizontally centred, 200 px above the top edge.
            // A caller's position replaces the default only when its x is positive, so an x of 0
            // or less selects the default.
            int[] start = {startX, -200};
            int[] end = {endX, endY};

            if (startPos[0] > 0) {
                start = startPos;
            }

            if (endPos[0] > 0) {
                end = endPos;
            }

            float scaleSize;
            // Opening zoom: the scale rises from 1 at 3 per unit of time, peaks at 1 + 1.5 ×
            // ZOOM_END at ZOOM_END / 2, and falls back to 1 at ZOOM_END, while the view stays at
            // its start point.
            if (interpolatedTime < ZOOM_END / 2) {
                scaleSize = 1.0f + interpolatedTime * 3;

                startX = start[0];
                startY = start[1];
            } else if (interpolatedTime < ZOOM_END) {
                scaleSize = 1.0f + (ZOOM_END - interpolatedTime) * 3;

                startX = start[0];
                startY = start[1];
            } else if (interpolatedTime < MOVE_END) {
                // Move phase: the view travels in a straight line from its start point to the
                // screen centre, and the scale grows at 10 per unit of time. Halfway through the
                // phase, the view sits midway between the two points.
                scaleSize = 1.0f + (interpolatedTime - ZOOM_END) * 10;

                startX = (int) (start[0] + (endX - start[0]) * (interpolatedTime - ZOOM_END) * (1 / (MOVE_END - ZOOM_END)));
                // startY is still screenHeight / 2 here because this branch has not reassigned it,
                // so the vertical target is the screen centre.
                startY = (int) (start[1] + (startY - start[1]) * (interpolatedTime - ZOOM_END) * (1 / (MOVE_END - ZOOM_END)));
            } else if (interpolatedTime < 1.0f - MOVE_END) {
                // stays at the screen centre
                scaleSize = 1.0f + (MOVE_END - ZOOM_END) * 10;
            } else if (interpolatedTime < (1.0f - ZOOM_END)) {
                // The return phase mirrors the move phase. At 1 − MOVE_END the factor is 1, so the
                // view is at the centre with the held scale. At 1 − ZOOM_END the factor is 0, so
                // the view is at its end point with scale 1.
                scaleSize = 1.0f + (1.0f - (interpolatedTime + ZOOM_END)) * 10;

                startX = (int) (end[0] + (endX - end[0]) * (1.0f - interpolatedTime - ZOOM_END) * (1 / (MOVE_END - ZOOM_END)));
                startY = (int) (end[1] + (startY - end[1]) * (1.0f - interpolatedTime - ZOOM_END) * (1 / (MOVE_END - ZOOM_END)));
            } else if (interpolatedTime < 1.0f - (ZOOM_END / 2)) {
                // The closing zoom mirrors the opening zoom at the end point: the scale peaks
                // ZOOM_END / 2 before the end and returns to 1 at time 1.
                scaleSize = 1.0f + (interpolatedTime - (1.0f - ZOOM_END)) * 3;

                startX = end[0];
                startY = end[1];
            } else {
                scaleSize = 1.0f + (1.0f - interpolatedTime) * 3;

                startX = end[0];
                startY = end[1];
            }

            matrix.preTranslate(startX, startY);
            // The scale is applied through the view's own scale properties, not through the
            // transformation matrix.
            targetView.setScaleX(scaleSize);
            targetView.setScaleY(scaleSize);

            t.setAlpha(1.0f);
        }
    }
}

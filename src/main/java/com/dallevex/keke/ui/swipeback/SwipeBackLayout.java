/*
 * Lets the user close an activity by dragging its content in from the left edge. Touch events go
 * to a ViewDragHelper, which captures the first child only when a drag starts at the left edge.
 * The callback keeps that child between 0 and the layout width, and on release settles it back to
 * 0 or fully off to the right. computeScroll drives the settling frame by frame, and once the
 * child reaches the full width the hosting activity finishes without a transition animation.
 */
package com.dallevex.keke.ui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content (its first child): dragging from the left edge slides the content to
 * the right, and letting go past a third of the width closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper also sees the
        // move and up events.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Plain touches never capture a view; capture happens only through onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0) {
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Example: with a width of 900 the threshold is 300, so a release at left 301 settles
            // to 900 and closes, while a release at 300 returns to 0.
            boolean close = child.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            if (left >= getWidth() && getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}

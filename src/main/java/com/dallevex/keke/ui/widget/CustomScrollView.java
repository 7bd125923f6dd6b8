/*
 * A ScrollView that takes over a touch gesture only when the stock ScrollView would intercept it
 * and its GestureDetector judges the current scroll step to be more vertical than horizontal, so
 * sideways drags stay with child views.
 */
package com.dallevex.keke.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截纵向滑动的ScrollView
 */
public class CustomScrollView extends ScrollView {
    private GestureDetector gestureDetector;//监听ScrollView 的手势

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        setFadingEdgeLength(0);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        // Both calls run on every event before they are combined, so the detector sees the whole
        // stream even when super declines; on DOWN the detector returns false, so DOWN is not
        // intercepted.
        boolean vertical = gestureDetector.onTouchEvent(ev);
        return intercept && vertical;
    }



    //自定义的监听滑动的手势类
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }

    }

}

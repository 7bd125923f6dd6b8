/*
 * BaseViewPager that tracks which way a swipe is heading relative to the page it started from. On
 * each scroll callback it reports that state, with the scroll position, to a PageStateListener. It
 * also notes the views of the current and following page. Once a scroll settles, it resets every
 * child's layer type and returns to IDLE.
 */
package com.dallevex.keke.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PreLoadViewpager extends BaseViewPager {

    public static final String TAG = "PreLoadViewpager";

    public enum State {
        IDLE,
        GOING_LEFT,
        GOING_RIGHT
    }

    /**
     * 页面状态监听
     */
    public interface PageStateListener {

        /**
         *
         * @param state  pageState
         * @param index  触发页面间滑动currentIndex
         */
        public void onPageStateChanged(State state, int index);

    }


    public PreLoadViewpager(Context context) {
        this(context, null);
    }

    public PreLoadViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    /**
     * When false, touches are never intercepted, so children receive them all.
     */
    private boolean interceptEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptEnabled)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    private HashMap<Integer, Object> pageObjects = new LinkedHashMap<>();

    /**
     * 将所有子View的LayerType设为LAYER_TYPE_NONE
     */
    private void hasNoTouchStart() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getLayerType() != View.LAYER_TYPE_NONE)
                child.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }



    private int anchorPage;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The anchor is fixed when leaving IDLE: with current item 3, position 3 means page 4 is
        // sliding in (GOING_RIGHT), while position 2 means GOING_LEFT.
        if (pageState == State.IDLE && positionOffset > 0f) {
            anchorPage = getCurrentItem();
            pageState = position == anchorPage ? State.GOING_RIGHT : State.GOING_LEFT;
        }

        boolean isAtAnchorPage = position == anchorPage;
        // Crossing back over the anchor during one gesture flips the direction.
        if (pageState == State.GOING_RIGHT && !isAtAnchorPage)
            pageState = State.GOING_LEFT;
        else if (pageState == State.GOING_LEFT && isAtAnchorPage)
            pageState = State.GOING_RIGHT;


        // Offsets below 0.0001 count as settled.
        float offset = isNearZero(positionOffset) ? 0f : positionOffset;

        currentView = getPageView(position);
        nextView = getPageView(position + 1);

        // Passing the call to the superclass lets ViewPager notify its page-change listeners,
        // LastPageTracker among them.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        if (offset == 0f) {
            hasNoTouchStart();
            pageState = State.IDLE;
        }

        // pageState starts null, so no direction is tracked and nothing is reported until the
        // first settled scroll sets IDLE.
        if (listener != null && pageState != null)
            listener.onPageStateChanged(pageState, position);
    }

    private boolean isNearZero(float positionOffset) {
        return Math.abs(positionOffset) < 0.0001;
    }

    private View currentView;
    private View nextView;
    private PageStateListener listener;

    private State pageState;

    /**
     * Looks up the adapter object stored for the index and returns the child that the adapter says
     * belongs to it, or null when there is no object or no match.
     */
    public View getPageView(int index) {
        Object pageObject = pageObjects.get(index);
        if (pageObject != null) {
            PagerAdapter adapter = getAdapter();
            int count = getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                if (adapter.isViewFromObject(child, pageObject))
                    return child;
            }
        }
        return null;
    }

    public void setChangePageListener(PageStateListener listener) {
        this.listener = listener;
    }

}

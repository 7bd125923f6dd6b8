/*
 * ViewPager that, once a drag listener is set, turns a leftward horizontal swipe on the last page
 * into drag callbacks instead of paging. LastPageTracker keeps atLastPage current from scroll
 * events. onTouchEvent consults that flag, records the gesture start on the first move, and
 * reports drag start, progress and end distance to the PageDragListener. Exceptions thrown by
 * ViewPager's intercept and dispatch code are logged and swallowed, and the event is then reported
 * as not handled.
 */
package com.dallevex.keke.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;

public class BaseViewPager extends ViewPager {
    private static final String TAG = "BaseViewPager";
    /**
     * Sentinel for startX and startY; both at -1 means no gesture start has been recorded yet.
     */
    private static final float NO_POSITION = -1f;

    private float startX = NO_POSITION;
    private float startY = NO_POSITION;
    private PageDragListener dragListener;
    private boolean dragging = false;
    /**
     * Package-private so LastPageTracker can write it; isAtLastPage also compares the current item
     * with the adapter's last index, so a stale true only counts while that item is still shown.
     */
    boolean atLastPage = false;
    /**
     * Cleared when a move is judged not to be a leftward swipe, so the rest of that gesture goes
     * to normal paging; it is reset on up or cancel.
     */
    private boolean allowIntercept = true;
    private OnPageChangeListener pageChangeListener = new LastPageTracker(this);

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragListener(PageDragListener dragListener) {
        this.dragListener = dragListener;
        // Removing before adding keeps the tracker registered only once, however often the
        // listener is replaced.
        removeOnPageChangeListener(pageChangeListener);
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            // While dragging, every event is intercepted so that it reaches onTouchEvent rather
            // than a child.
            intercept = dragging || super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.error(TAG, e);
            Ark.crashIfDebug("got exception in ViewPager.onInterceptTouchEvent");
        }
        return intercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            intercept = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.error(TAG, e);
            Ark.crashIfDebug("got exception in ViewPager.dispatchTouchEvent");
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        Logger.debug(TAG, "[onTouchEvent] ev=%s", ev);
        if (!isAtLastPage()) {
            handled = super.onTouchEvent(ev);
        } else {

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger.debug(TAG, "[TestEvent] ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Logger.debug(TAG, "[TestEvent] ACTION_UP or ACTION_CANCEL");

                    allowIntercept = true;
                    // Start X is kept before the reset so onDragEnd gets the distance: a start at
                    // 500 and a release at 320 give 180, which is positive for a leftward drag.
                    float pxX = startX;

                    startX = NO_POSITION;
                    startY = NO_POSITION;

                    if (dragging) {
                        dragging = false;
                        dragListener.onDragEnd(pxX - ev.getRawX());
                    } else
                        handled = super.onTouchEvent(ev);

                    break;

                case MotionEvent.ACTION_MOVE:
                    Logger.debug(TAG, "[TestEvent] ACTION_MOVE");

                    // ACTION_DOWN records nothing, so the first move sets the start point and is
                    // still handed to paging.
                    if (hasNoTouchStart()) {
                        startX = ev.getRawX();
                        startY = ev.getRawY();

                        handled = super.onTouchEvent(ev);
                    } else {
                        if (!allowIntercept){
                            handled = super.onTouchEvent(ev);
                        } else {


                            // isLeftwardSwipe is false once dragging has begun, so later moves
                            // fall through to onDrag with the distance from the start.
                            if (isLeftwardSwipe(ev)) {
                                dragging = true;
                                dragListener.onDragStart();
                            } else {
                                if (dragging) {
                                    dragListener.onDrag(startX - ev.getRawX());
                                } else {
                                    allowIntercept = false;
                                    handled = super.onTouchEvent(ev);
                                }
                            }
                        }
                    }
                    break;


                default:
                    handled = super.onTouchEvent(ev);
                    break;
            }
        }


        return handled;
    }

    private boolean hasNoTouchStart() {
        return startX == NO_POSITION && startY == NO_POSITION;
    }

    /**
     * True only with a listener set, the tracked last-page flag on, and the current item equal to
     * the adapter's last index.
     */
    private boolean isAtLastPage() {
        if (dragListener == null)
            return false;

        boolean isAtLastPage = false;
        PagerAdapter adapter = getAdapter();
        if (atLastPage && adapter != null)
            isAtLastPage = getCurrentItem() == adapter.getCount() - 1;
        return isAtLastPage;
    }

    private boolean isLeftwardSwipe(MotionEvent ev) {
        // Needs a drag-enabled listener, no drag already under way, and a move left that is more
        // horizontal than vertical: going from (400,300) to (350,310) gives 50 against 10, so it
        // counts.
        return dragListener != null && dragListener.isDragEnabled() && !dragging && startX > ev.getRawX() && Math.abs(startX - ev.getRawX()) > Math.abs(startY - ev.getRawY());
    }

}

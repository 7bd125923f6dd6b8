/*
 * Intercepts a downward drag once it passes the touch slop and the handler's checkCanDoRefresh
 * agrees. It then moves the content and header by the finger distance divided by RESISTANCE. On
 * release, an offset at or past the refresh line holds the content there, sets refreshing and
 * calls onRefreshBegin, while a shorter pull springs back to 0. While refreshing, touches are not
 * intercepted until refreshComplete resets the state, and every position change goes through
 * moveTo, which also calls onOffsetChanged.
 */
package com.dallevex.keke.ui.cube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame whose content (its last child) can be pulled down to start a refresh. The handler says
 * whether a pull may start and does the refresh; the owner ends it with refreshComplete. A header
 * view, if set, follows the content down.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * The content moves this many times slower than the finger.
     */
    private static final float RESISTANCE = 1.7f;

    private PtrHandler ptrHandler;
    private View headerView;
    private boolean pullEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * Holds the current pull distance in pixels, 0 at rest, and onLayout applies it to the header
     * again after each layout.
     */
    private int offset;
    private final int touchSlop;
    /**
     * Is 56dp in pixels, for example 168 at density 3, and serves both as the pull needed to start
     * a refresh and as the position held while refreshing.
     */
    private final int refreshOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshOffset = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.ptrHandler = handler;
    }

    public void setPullEnabled(boolean enabled) {
        this.pullEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    protected void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // Index 0 puts the header first, so the content stays the last child, which is where
        // content() looks for it.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View content() {
        View last = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        // When the header is the only child, there is no content to move.
        return last == headerView ? null : last;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header waits above the content, hidden, until a pull brings it down.
        if (headerView != null) {
            headerView.setTranslationY(offset - headerView.getHeight());
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new pull can start during a refresh, and without a handler there is nothing to ask
        // whether one may start.
        if (!pullEnabled || ptrHandler == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward moves count, and the handler is asked on each such move until it
                // agrees; after that, dragging stays true for the rest of the gesture.
                if (ev.getY() - downY > touchSlop && ptrHandler.checkCanDoRefresh(this, content(), headerView)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the following events away from the children and sends them to
        // onTouchEvent instead.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Upward movement past the starting point clamps to 0; for example, a 200px pull
                // gives (int)(200 / 1.7) = 117px of offset.
                moveTo((int) (Math.max(0, ev.getY() - downY) / RESISTANCE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With refreshOffset at 168, a release at 117 springs back, while a release at 170
                // starts a refresh that settles at 168.
                if (offset >= refreshOffset) {
                    startRefresh();
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        // refreshing is set before moveTo, so onOffsetChanged already reports the refreshing
        // state.
        moveTo(refreshOffset);
        ptrHandler.onRefreshBegin(this);
    }

    /**
     * Ends a refresh and puts the content back; harmless when none runs.
     */
    public void refreshComplete() {
        refreshing = false;
        // Clearing refreshing before moveTo means the header callback sees refreshing false
        // together with offset 0.
        moveTo(0);
    }

    private void moveTo(int y) {
        offset = y;
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.setTranslationY(y - headerView.getHeight());
            headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        }
        // canRelease is measured against the same line that ACTION_UP uses to decide whether to
        // refresh.
        onOffsetChanged(y, y >= refreshOffset, refreshing);
    }

    /**
     * For headers that show the pull state.
     */
    protected void onOffsetChanged(int offset, boolean canRelease, boolean refreshing) {
    }
}

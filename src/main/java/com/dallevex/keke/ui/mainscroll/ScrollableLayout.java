package com.dallevex.keke.ui.mainscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.ui.mainscroll.child.MainScrollChild;

/**
 * A vertical layout whose first child is a header that scrolls away before the current page's
 * list scrolls, and comes back once that list is at its top. The children below the header fill
 * the whole height, so they cover the view when the header is gone.
 */
public class ScrollableLayout extends LinearLayout {

    private MainScrollChild currentContainer;
    private ScrollCallback scrollCallback;
    private int maxY;
    private float lastY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCurrentScrollableContainer(MainScrollChild container) {
        this.currentContainer = container;
    }

    public void setOnScrollListener(ScrollCallback callback) {
        this.scrollCallback = callback;
    }

    public boolean isScrolledToMax() {
        return maxY > 0 && getScrollY() >= maxY;
    }

    /**
     * The header is fully shown and the current list is at its top.
     */
    public boolean isAtTop() {
        return getScrollY() == 0 && !listCanScrollUp();
    }

    private boolean listCanScrollUp() {
        View list = currentContainer == null ? null : currentContainer.getScrollableView();
        return list != null && list.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        maxY = getChildAt(0).getMeasuredHeight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int between = 0;
        for (int i = 1; i < count - 1; i++) {
            between += getChildAt(i).getMeasuredHeight();
        }
        View last = getChildAt(count - 1);
        last.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - between), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                if ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && !listCanScrollUp())) {
                    scrollBy(0, dy);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (scrollCallback != null) {
            scrollCallback.onScrollChanged(clamped, maxY);
        }
    }

    /**
     * Told the scroll position and its maximum (the header height) after every scroll.
     */
    public interface ScrollCallback {
        void onScrollChanged(int currentY, int maxY);
    }
}

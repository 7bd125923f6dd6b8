/*
 * Draws a vertical picker that centres the current item with its neighbours above and below, and
 * changes that item as the user drags. Items come from an AbstractWheelAdapter. onTouchEvent
 * collects finger movement in dragOffset and turns each whole item height into a step through
 * setCurrentItem, and onDraw shifts the rows by the remaining fraction. setCurrentItem wraps the
 * index when cyclic, clamps it otherwise and notifies each listener. It does nothing until an
 * adapter with items is set.
 */
package com.dallevex.keke.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dallevex.keke.ui.wheelview.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current one in the middle, two more above and below, moved by
 * dragging; a cyclic wheel wraps around at its ends.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private AbstractWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    /**
     * Finger movement not yet turned into whole item steps, in pixels; it is positive when the
     * finger moves down.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count <= 0) {
            return;
        }
        if (cyclic) {
            // Example: with 12 items, -1 becomes ((-1 % 12) + 12) % 12 = 11, and 13 becomes 1.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners hear only of real changes, so dragging past either end of a non-cyclic wheel
        // notifies nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private float itemHeight() {
        // Before layout the height is 0, so measuring uses 36dp per item; after layout the height
        // is split into five rows.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() <= 0) {
            return;
        }
        float itemHeight = itemHeight();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
                getResources().getDisplayMetrics()));
        int count = adapter.getItemsCount();
        // i runs from -3 to 3, drawing one extra row on each side so a row sliding in during a
        // drag is already there; on a non-cyclic wheel the adapter returns null outside its items,
        // and those rows are skipped.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            }
            CharSequence text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float centerY = getHeight() / 2f + i * itemHeight + dragOffset;
            paint.setColor(i == 0 ? Color.parseColor("#222222") : Color.parseColor("#AAAAAA"));
            canvas.drawText(text.toString(), getWidth() / 2f,
                    centerY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = itemHeight();
                // Example: with 60px rows an offset of 130 gives 2 steps, leaving 10px and moving
                // the current item two indexes earlier; the cast truncates toward zero, so -130
                // gives -2.
                int steps = (int) (dragOffset / itemHeight);
                if (steps != 0) {
                    dragOffset -= steps * itemHeight;
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover fraction is dropped on release, so the rows jump back onto the
                // current item without animation.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

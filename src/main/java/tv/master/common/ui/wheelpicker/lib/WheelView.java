/*
 * Drives the whole wheel from one number, offset, in pixels. Touches go to a GestureDetector: a
 * drag moves offset directly, and a fling starts the Scroller. computeScroll steps the Scroller
 * each frame. When a drag is released or a fling ends, snap() eases offset onto the nearest item,
 * then reports that item to the listener once it has changed. onDraw and getCurrentItem derive
 * everything from offset and itemHeight(). The setters that change item height rescale offset so
 * the same item stays centred.
 */
package tv.master.common.ui.wheelpicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.Collections;
import java.util.List;

/**
 * A vertical wheel of text items: the item in the middle, between two divider lines, is the
 * selected one. It follows drags and flings and always comes to rest on an item; a cyclic wheel
 * wraps from the last item to the first. Items are shown with their toString().
 */
public class WheelView extends View {

    /**
     * FILL draws the dividers across the whole width, WRAP only under the selected text.
     */
    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheel, int index);
    }

    /**
     * Seven rows: the selected one and three on each side. Both onMeasure and onDraw use
     * visibleCount, and setItemsVisibleCount keeps it odd so a single row sits at the centre.
     */
    private static final int DEFAULT_VISIBLE = 7;

    private List<?> items = Collections.emptyList();
    private String label;
    private boolean labelOnCenterOnly = true;
    private boolean cyclic;
    private int visibleCount = DEFAULT_VISIBLE;
    /**
     * Item height is the font height times this, so 1.6 leaves 0.6 of a text height between rows.
     */
    private float lineSpacing = 1.6f;
    private boolean dividerVisible = true;
    private DividerType dividerType = DividerType.FILL;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * How far the wheel has turned, in pixels; item i is centred when offset == i * itemHeight.
     */
    private float offset;
    private final Scroller scroller;
    private final GestureDetector gestures;
    private OnItemSelectedListener listener;
    /**
     * -1 matches no index, so the first settle reports even item 0. setCurrentItem also writes
     * this, so moves made in code are not echoed to the listener.
     */
    private int lastReported = -1;

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping a running fling or settle lets the finger take over at once. Returning
                // true keeps the detector receiving the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y. Dragging up gives a positive
                // distance and a larger offset, which brings later items to the centre.
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a finger moving up (negative velocity) must raise
                // offset. A cyclic wheel gets bounds of half the int range either way, so its
                // fling is in effect unlimited. A plain wheel stops between its first and last
                // item.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }
        });
        setTextSize(18);
        setTextColorCenter(0xFF2A2A2A);
        setTextColorOut(0xFFA8A8A8);
        setDividerColor(0xFFD5D5D5);
        // A stroke of one dp.
        dividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        // On a non-cyclic wheel the offset is pulled back inside the new list: a wheel at item 8
        // given five items lands on item 4. The layout is redone because the width depends on the
        // widest text.
        offset = clampOffset(offset);
        requestLayout();
        invalidate();
    }

    /**
     * The centred item, or 0 for an empty wheel.
     */
    public int getCurrentItem() {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        // A cyclic offset can be negative or pass the end. The double modulo maps it into range:
        // with 5 items, an offset of -1 item height rounds to -1, and (-1 % 5 + 5) % 5 = 4.
        int index = Math.round(offset / itemHeight());
        return ((index % count) + count) % count;
    }

    /**
     * Centres the item at once, without animation and without telling the listener.
     */
    public void setCurrentItem(int index) {
        // Without this, computeScroll would overwrite the new offset on the next frame with the
        // fling's position.
        scroller.forceFinished(true);
        int count = items.size();
        // Out-of-range indexes are clamped: 9 with five items gives 4, and -2 gives 0.
        int safe = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        offset = safe * itemHeight();
        // Recording the item here stops the next snap onto it from calling the listener.
        lastReported = safe;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * A unit shown after the text, e.g. "年"; with labelOnCenterOnly only after the selected item.
     */
    public void setLabel(String label, boolean labelOnCenterOnly) {
        this.label = label;
        this.labelOnCenterOnly = labelOnCenterOnly;
        requestLayout();
        invalidate();
    }

    /**
     * Size in sp; 0 or less is ignored.
     */
    public void setTextSize(float sp) {
        if (sp <= 0) {
            return;
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        float oldHeight = itemHeight();
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        // Keeps the same item centred: offset 120 at an item height of 40 becomes 150 at a height
        // of 50.
        offset = offset / oldHeight * itemHeight();
        requestLayout();
    }

    /**
     * Null keeps the current typeface.
     */
    public void setTypeface(Typeface typeface) {
        if (typeface != null) {
            centerPaint.setTypeface(typeface);
            outPaint.setTypeface(typeface);
        }
    }

    /**
     * An odd count from 3 to 15 (an even one is rounded up); other values are ignored.
     */
    public void setItemsVisibleCount(int count) {
        if (count >= 3 && count <= 15) {
            // 4 becomes 5 and 14 becomes 15. 15 stays as it is, while 16 or 2 leave the count
            // unchanged.
            visibleCount = count % 2 == 0 ? count + 1 : count;
            requestLayout();
        }
    }

    /**
     * Item height as a multiple of the text height; values below 1 are ignored.
     */
    public void setLineSpacing(float multiplier) {
        if (multiplier >= 1f) {
            float oldHeight = itemHeight();
            lineSpacing = multiplier;
            // Same rescaling as in setTextSize, so the centred item does not change.
            offset = offset / oldHeight * itemHeight();
            requestLayout();
        }
    }

    /**
     * Null keeps the current type.
     */
    public void setDividerType(DividerType type) {
        if (type != null) {
            dividerType = type;
        }
    }

    /**
     * 0 keeps the current colour (as for the other colour setters).
     */
    public void setDividerColor(int color) {
        // Because 0 is ignored, these setters cannot set fully transparent black.
        if (color != 0) {
            dividerPaint.setColor(color);
        }
    }

    public void setTextColorCenter(int color) {
        if (color != 0) {
            centerPaint.setColor(color);
        }
    }

    public void setTextColorOut(int color) {
        if (color != 0) {
            outPaint.setColor(color);
        }
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // For example, ascent -40 and descent 10 give a text height of 50, and 50 × 1.6 = 80
        // pixels per item.
        return (metrics.descent - metrics.ascent) * lineSpacing;
    }

    private float maxOffset() {
        // This is 0 for an empty or one-item list, so a non-cyclic wheel then cannot move.
        return Math.max(0, items.size() - 1) * itemHeight();
    }

    private float clampOffset(float value) {
        // A cyclic wheel is left unbounded; getCurrentItem and textAt wrap the index instead.
        return cyclic ? value : Math.max(0, Math.min(value, maxOffset()));
    }

    private String textAt(int index) {
        int count = items.size();
        // Callers must have at least one item, since a modulo by zero throws ArithmeticException.
        // onMeasure's loop, onDraw and the WRAP branch all check this.
        Object item = items.get(((index % count) + count) % count);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < items.size(); i++) {
            widest = Math.max(widest, centerPaint.measureText(textAt(i)));
        }
        if (label != null) {
            widest += centerPaint.measureText(label) * 2;
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + (int) centerPaint.getTextSize();
        // The height fits visibleCount rows. resolveSize lets an exact or at-most spec from the
        // parent win.
        int height = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over a vertical drag on the wheel.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector calls onFling while it handles the up event, before this check. After a
        // fling the scroller is busy, so computeScroll does the snap when the fling ends; a plain
        // release snaps here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // When the scroll has finished, snap either starts a short settling scroll or records
            // the final position.
            offset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                snap();
            }
            // Requests the next frame, so computeScroll keeps running until the Scroller is done.
            invalidate();
        }
    }

    /**
     * Moves to the nearest item and reports it when it changed.
     */
    private void snap() {
        if (items.isEmpty()) {
            return;
        }
        float height = itemHeight();
        // Example: with height 80 and offset 130, round(1.625) = 2 and the target is 160. That is
        // 30 px away, so a 200 ms scroll starts, and computeScroll calls snap again when it ends.
        float target = clampOffset(Math.round(offset / height) * height);
        if (Math.abs(target - offset) >= 1f) {
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 200);
            invalidate();
            return;
        }
        // Within a pixel, offset is set exactly so drawing and getCurrentItem agree.
        offset = target;
        int current = getCurrentItem();
        // The listener hears only about a changed item, not each settle.
        if (current != lastReported) {
            lastReported = current;
            if (listener != null) {
                listener.onItemSelected(this, current);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float height = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (count > 0) {
            Paint.FontMetrics metrics = centerPaint.getFontMetrics();
            // Moves the baseline so the middle of the glyphs sits on y: ascent -40 and descent 10
            // give a shift of 15.
            float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
            // Starts one row beyond the top visible half and draws visibleCount + 3 rows, so rows
            // partly shown at either edge are drawn too. Offset 160, height 80 and seven rows give
            // rows -2 to 7.
            int first = (int) Math.floor(offset / height) - visibleCount / 2 - 1;
            for (int index = first; index <= first + visibleCount + 2; index++) {
                // A plain wheel leaves out-of-range slots blank; a cyclic one wraps them through
                // textAt.
                if (!cyclic && (index < 0 || index >= count)) {
                    continue;
                }
                float y = centerY + index * height - offset;
                // Only the row within half an item of the centre gets the centre paint and, with
                // labelOnCenterOnly, the label.
                boolean center = Math.abs(y - centerY) < height / 2f;
                String text = textAt(index);
                if (label != null && (center || !labelOnCenterOnly)) {
                    text = text + label;
                }
                Paint paint = center ? centerPaint : outPaint;
                int alpha = paint.getAlpha();
                // Alpha shrinks with distance from the centre: full at the centre, down to a floor
                // of 0.2 at half the view height. The alpha is restored afterwards because both
                // paints are shared by every row and frame.
                float fade = 1f - Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
                paint.setAlpha((int) (alpha * Math.max(0.2f, fade)));
                canvas.drawText(text, centerX, y + baselineShift, paint);
                paint.setAlpha(alpha);
            }
        }
        if (dividerVisible) {
            float left = 0;
            float right = getWidth();
            if (dividerType == DividerType.WRAP && count > 0) {
                // Spans the selected text plus half a text size on each side; the label is not
                // counted.
                float half = centerPaint.measureText(textAt(getCurrentItem())) / 2f + centerPaint.getTextSize() / 2f;
                left = centerX - half;
                right = centerX + half;
            }
            // The two lines lie half an item above and below the centre, bracketing the selected
            // row.
            canvas.drawLine(left, centerY - height / 2f, right, centerY - height / 2f, dividerPaint);
            canvas.drawLine(left, centerY + height / 2f, right, centerY + height / 2f, dividerPaint);
        }
    }
}

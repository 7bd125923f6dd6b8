/*
 * Draws a filled circle with centred text, shifted from the view's centre by the current drag
 * offset. Touch events record that offset in raw screen coordinates. On release the view either
 * hides and notifies the listener or starts a 200 ms animation from the release distance down to
 * 0. While springing, onDraw scales the released offset by animatedValue / releaseDistance, so the
 * badge slides back along its drag line.
 */
package com.dallevex.keke.floatWindow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A red count badge that can be dragged off: let go farther than {@link #dismissDistance} from
 * its place and it disappears (the listener is told); closer, it springs back.
 */
public class DraggableFlagView extends View {

    public interface OnDismissListener {
        void onDismiss(DraggableFlagView view);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float dragX;
    private float dragY;
    private float downX;
    private float downY;
    private float releaseDistance;
    private float dismissDistance;
    private boolean springing;
    private OnDismissListener dismissListener;
    /** Distance from home while springing back, set by the animator each frame. */
    int animatedValue;

    public DraggableFlagView(Context context) {
        this(context, null);
    }

    public DraggableFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(11 * density);
        // 60 dp; at density 2.0 that is 120 px.
        dismissDistance = 60 * density;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // An empty or null text hides the badge entirely.
        setVisibility(this.text.isEmpty() ? GONE : VISIBLE);
        invalidate();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = dragX;
        float y = dragY;
        if (springing && releaseDistance > 0) {
            // Example: released at (60, 80), distance 100; at animatedValue 50 the badge draws at
            // (30, 40). The releaseDistance > 0 test avoids dividing by zero after a plain tap.
            x = dragX * animatedValue / releaseDistance;
            y = dragY * animatedValue / releaseDistance;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f + x;
        float cy = getHeight() / 2f + y;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically: ascent -20 and descent 6 put the baseline 7 px below cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops drawing the spring offset, so the live drag is shown at once.
                springing = false;
                downX = event.getRawX();
                downY = event.getRawY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = event.getRawX() - downX;
                dragY = event.getRawY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: a drag of (90, 120) measures 150, beyond 120 px, so the badge is
                // dismissed.
                releaseDistance = (float) Math.hypot(dragX, dragY);
                if (releaseDistance > dismissDistance) {
                    // The offset is reset so a badge shown again by setText draws at home.
                    dragX = dragY = 0;
                    setVisibility(GONE);
                    if (dismissListener != null) {
                        dismissListener.onDismiss(this);
                    }
                } else {
                    springBack();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void springBack() {
        springing = true;
        ValueAnimator animator = ValueAnimator.ofFloat(releaseDistance, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new DraggableFlagViewUpdateListener(this));
        animator.addListener(new DraggableFlagViewAnimatorListener(this));
        animator.start();
    }
}

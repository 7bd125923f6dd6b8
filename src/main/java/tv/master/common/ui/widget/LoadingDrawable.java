/*
 * Draws a 270-degree stroked arc whose start angle follows elapsed time, which makes a spinner.
 * start records the start time and schedules the frame runnable through the drawable's callback.
 * Each frame recomputes the angle from the clock, invalidates, and reschedules itself 16 ms later
 * while running is true. stop clears the flag and unschedules the runnable.
 */
package tv.master.common.ui.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A spinning arc for "sending" and "loading" states. It turns only between start() and stop(), one
 * turn per second, and is 24dp square unless its bounds say otherwise.
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private static final long FRAME_MS = 16;
    /**
     * 0.36 degrees per millisecond; after 2500 ms the angle is 900 % 360 = 180.
     */
    private static final float DEGREES_PER_MS = 360f / 1000f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int size;
    private boolean running;
    private long startTime;
    private float angle;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // The angle comes from total elapsed time rather than a step per frame, so a late
                // frame jumps ahead instead of slowing the turn.
                angle = ((SystemClock.uptimeMillis() - startTime) * DEGREES_PER_MS) % 360f;
                invalidateSelf();
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
            }
        }
    };

    public LoadingDrawable() {
        // System resources are used because no Context is passed; at density 2 the intrinsic size
        // is 48px and the stroke 5px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        size = Math.round(24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2.5f * density);
        paint.setColor(Color.parseColor("#999999"));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Insetting by half the stroke keeps it inside the bounds; for 48x48 bounds with a 5px
        // stroke, side is 43 and the arc square runs from 2.5 to 45.5.
        float inset = paint.getStrokeWidth() / 2f;
        float side = Math.min(bounds.width(), bounds.height()) - 2 * inset;
        float left = bounds.exactCenterX() - side / 2f;
        float top = bounds.exactCenterY() - side / 2f;
        arcBounds.set(left, top, left + side, top + side);
        canvas.drawArc(arcBounds, angle, 270f, false, paint);
    }

    @Override
    public void start() {
        // Without this guard a second start would reset startTime and queue a second frame chain.
        if (running) {
            return;
        }
        running = true;
        startTime = SystemClock.uptimeMillis();
        scheduleSelf(frame, startTime + FRAME_MS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(frame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The arc covers only part of its bounds, so the rest is always see-through.
        return PixelFormat.TRANSLUCENT;
    }
}

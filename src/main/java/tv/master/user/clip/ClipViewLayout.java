/*
 * Holds a matrix-scaled ImageView under a darkened mask with a square hole, the frame, whose side
 * is 80% of the view's shorter side. One Matrix places the decoded picture. One finger pans it,
 * two fingers zoom it between minScale and four times that, and after every move keepFrameCovered
 * pulls it back over the frame. clip() reuses that matrix, shifted and scaled so that the frame
 * maps onto the output bitmap.
 */
package tv.master.user.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.ark.util.Logger;

import java.io.InputStream;

/**
 * Shows a picture under a square frame; the user drags and pinches it until the part to keep lies
 * in the frame, and clip() cuts that part out at ClipUtil.CLIP_SIZE pixels a side.
 */
public class ClipViewLayout extends FrameLayout {
    private static final String TAG = "ClipViewLayout";
    private static final float MAX_SCALE = 4f;

    final ImageView imageView;
    /**
     * This bitmap-to-view transform is shared by display, gestures and clip(). Only uniform scales
     * and translations are ever applied to it.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /**
     * The scale at which the picture just covers the frame, and the lowest zoom allowed.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * The finger distance at the previous two-finger move; 0 means there is no baseline yet.
     */
    private float lastSpan;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Loads the picture now if the layout has its size, otherwise on its first layout.
     */
    public void setImageSrc(Uri uri) {
        if (getWidth() > 0 && getHeight() > 0) {
            setImageUri(uri);
        } else {
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ClipLayoutListener(this, uri));
        }
    }

    void setImageUri(Uri uri) {
        bitmap = decode(uri, Math.max(getWidth(), getHeight()));
        if (bitmap == null) {
            Logger.error(TAG, "cannot decode " + uri);
            return;
        }
        updateFrame();
        // The picture starts just covering the frame, centred on it.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Puts the scaled picture's centre on the frame's centre; in that example 144 pixels hang
        // past each side.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                frame.centerY() - bitmap.getHeight() * minScale / 2);
        imageView.setImageBitmap(bitmap);
        imageView.setImageMatrix(matrix);
    }

    private Bitmap decode(Uri uri, int maxSide) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The bounds pass reads and closes its own stream, so the URI is opened again for the
            // real decode.
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample doubles while the next halving would still leave the longer side at least
            // maxSide. For example, 4000 wide with maxSide 1080: 2000 >= 1080 gives 2, then 1000 <
            // 1080 stops, so the result is 2000 wide. A maxSide of 0 means no reduction.
            while (maxSide > 0 && Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (Exception e) {
            Logger.error(TAG, e);
            return null;
        }
    }

    private void updateFrame() {
        // For example, a 1080x1920 view gives side 864, left 108 and top 528.
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Path outside = new Path();
        // Even-odd fill darkens only the area between the outer rectangle and the frame. Drawing
        // after the children lays the mask and the border over the picture.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // A zero baseline, as left after ACTION_POINTER_UP, skips one step instead of
                    // dividing by zero. The pivot is the midpoint of the first two fingers.
                    if (lastSpan > 0) {
                        zoom(span / lastSpan, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastSpan = span;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Runs after both pan and zoom, so the frame is covered again before the new
                // matrix is shown.
                keepFrameCovered();
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays takes over the drag.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                // Resetting the span makes the next two-finger move set a fresh baseline instead
                // of zooming by a stale ratio.
                lastSpan = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void zoom(float factor, float px, float py) {
        float scale = currentScale();
        // For example, with minScale 0.5 and a current scale of 1.8, a pinch of 1.25 asks for
        // 2.25. That is clamped to 2.0, so the matrix is scaled by 2.0 / 1.8 about the pivot.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, px, py);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture back so that no part of the frame is left empty. */
    private void keepFrameCovered() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        // At minScale or above the picture is at least as wide and tall as the frame, so at most
        // one side per axis can show a gap. For example, a left edge at 120 with frame.left at 108
        // moves the picture by -12.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * The part of the picture inside the frame, scaled to CLIP_SIZE square; null before a
     * picture is shown.
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(ClipUtil.CLIP_SIZE, ClipUtil.CLIP_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix toOut = new Matrix(matrix);
        // Moves the frame's corner to the origin, then scales its side to CLIP_SIZE, for example
        // 480 / 864 ≈ 0.556. The picture is drawn with filtering under that transform.
        toOut.postTranslate(-frame.left, -frame.top);
        toOut.postScale(ClipUtil.CLIP_SIZE / frame.width(), ClipUtil.CLIP_SIZE / frame.height());
        canvas.drawBitmap(bitmap, toOut, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}

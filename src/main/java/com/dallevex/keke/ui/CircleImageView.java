package com.dallevex.keke.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import tv.master.common.R;

/**
 * ImageView that draws its image as a circle through a BitmapShader, optionally ringed by a
 * stroked border. Image setters turn the new drawable into a bitmap and call setup, which builds
 * the shader, the radii and the shader matrix from the bitmap and the current view size. Size and
 * border-width changes rerun setup. Nine-patch drawables are rasterized at view size lazily in
 * onDraw. A setup requested before construction finishes is deferred through initialized and
 * pendingSetup, and with useDefaultStyle on the view acts as a plain ImageView.
 */
public class CircleImageView extends ImageView {

    /**
     * Constants
     */
    private static final String TAG = "CircleImageView";
    private static final int DEFAULT_RING_STYLE = 2;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    /**
     * With a zero alpha byte this ARGB value is fully transparent.
     */
    private static final int DEFAULT_BORDER_COLOR = 0xFFFFFF;
    // Only support CENTER_INSIDE
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_INSIDE;
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    // Rects
    private final RectF drawableRect = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    // Paints
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Attributes
     */
    private int borderColor;
    private int borderWidth;
    // Determine whether you use default style
    private boolean useDefaultStyle;
    /**
     * Internal fields
     */
    private Bitmap bitmap;
    private Bitmap cachedBitmap;
    private BitmapShader shader;
    private ColorFilter colorFilter;
    /**
     * circleRadius bounds the image circle; borderRadius is the radius of the stroke's centre
     * line.
     */
    private float circleRadius;
    private float borderRadius;
    private boolean initialized;
    /**
     * Records a setup call that arrived before markInitialized, such as one made from the
     * superclass constructor; having no initializer, the field keeps that value once this
     * constructor body runs.
     */
    private boolean pendingSetup;
    private int bitmapWidth;
    private int bitmapHeight;

    public CircleImageView(Context context) {
        this(context, null);
        // The chained constructor has already run markInitialized, so this second call only
        // reapplies the scale type.
        markInitialized();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cachedBitmap = null;
        borderColor = DEFAULT_BORDER_COLOR;
        borderWidth = DEFAULT_BORDER_WIDTH;
        useDefaultStyle = false;
        setDrawingCacheEnabled(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage, defStyle, 0);
        // Without the attribute the width is 0, and onDraw then skips the border.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircularImage_image_border_width, 0);
        borderColor = a.getColor(R.styleable.CircularImage_image_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();
        markInitialized();
    }

    private void markInitialized() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initialized = true;
        if (pendingSetup) {
            refreshShader();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Another scale type is accepted only once useDefaultStyle is on, so that flag must be set
        // first.
        if (scaleType != DEFAULT_SCALE_TYPE && !useDefaultStyle) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // false is ignored without reaching the superclass; true is rejected.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useDefaultStyle) {
            super.onDraw(canvas);
            return;
        }
        if (getDrawable() == null)
            return;

        // A nine-patch is rasterized at the view's current size on first draw. It is reused for as
        // long as it is not recycled and still matches the view size.
        if (getDrawable() instanceof NinePatchDrawable) {
            if (cachedBitmap == null || cachedBitmap.isRecycled()
                    || cachedBitmap.getWidth() != getWidth() || cachedBitmap.getHeight() != getHeight())
                cachedBitmap = ninePatchToBitmap((NinePatchDrawable) getDrawable(), getWidth(), getHeight());
            bitmap = cachedBitmap;
            // setup(false) rebuilds the shader without invalidate, which, called from onDraw,
            // would request another frame on every frame.
            setup(false);
        }

        // shader is null when there is no bitmap, which leaves at most the border. The centre uses
        // integer division, so a 101-pixel width centres at 50.
        if (shader != null)
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, bitmapPaint);
        if (borderWidth != 0)
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both radii and the shader matrix depend on the view size, so they are rebuilt.
        refreshShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor)
            return;
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth)
            return;
        this.borderWidth = borderWidth;
        // A new width changes both radii and the inset image area, so the full setup runs.
        refreshShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (!useDefaultStyle) {
            bitmap = bm;
            refreshShader();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!useDefaultStyle)
            setSpecialBitmap(drawable);
    }

    /**
     * On null it returns early and leaves bitmap and shader as before; onDraw draws nothing while
     * getDrawable is null.
     */
    private void setSpecialBitmap(Drawable drawable) {
        if (drawable == null)
            return;
        if (drawable instanceof NinePatchDrawable) {
            // A nine-patch needs the view size, so the cached raster is dropped and onDraw
            // rebuilds it.
            cachedBitmap = null;
            invalidate();
            return;
        }
        bitmap = drawableToBitmap(drawable);
        refreshShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (!useDefaultStyle)
            setSpecialBitmap(getDrawable());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (!useDefaultStyle)
            setSpecialBitmap(getDrawable());
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Passing the same filter instance does nothing, and filters are ignored while
        // useDefaultStyle is on.
        if (cf == colorFilter || useDefaultStyle)
            return;
        colorFilter = cf;
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    public static Bitmap ninePatchToBitmap(NinePatchDrawable npd, int w, int h) {
        // Bitmap.createBitmap throws IllegalArgumentException when w or h is 0, so this needs a
        // laid-out size.
        npd.setBounds(0, 0, w, h);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        npd.draw(canvas);
        return output;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            try {
                Bitmap output;
                if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                        || drawable.getIntrinsicHeight() <= 0) {
                    // A ColorDrawable, or any drawable without an intrinsic size, is rasterized
                    // into a 2x2 bitmap.
                    output = Bitmap.createBitmap(2, 2, DEFAULT_CONFIG);
                } else {
                    // Drawables with an intrinsic size are rasterized at exactly that size, and
                    // the shader matrix scales them later.
                    output = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_CONFIG);
                }
                Canvas canvas = new Canvas(output);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                bitmap = output;
            } catch (OutOfMemoryError e) {
                // Running out of memory leaves bitmap null, so setup then clears the shader and
                // only the border is drawn.
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Refreshes the shader for used for rendering the CircleImageView.
     */
    private void refreshShader() {
        setup(true);
    }

    /**
     * Order matters: the default style skips everything, an uninitialized view defers, and a null
     * bitmap clears the shader before any geometry is computed. Example: a 100x80 view with border
     * 4 gives borderRadius min(38, 48) = 38, so the 4-pixel stroke spans 36 to 40 and reaches the
     * view edge. The image area is then 92x72 at (4,4) with circleRadius 36, which meets the
     * stroke's inner edge.
     */
    private void setup(boolean invalidate) {
        if (useDefaultStyle)
            return;
        if (!initialized) {
            pendingSetup = true;
            return;
        }
        if (this.bitmap == null) {
            shader = null;
            bitmapPaint.setShader(null);
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        viewBounds.set(0, 0, getWidth(), getHeight());
        borderRadius = Math.min(
                (viewBounds.height() - borderWidth) / 2,
                (viewBounds.width() - borderWidth) / 2);
        drawableRect.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        circleRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);
        updateShaderMatrix();
        if (invalidate)
            invalidate();
    }

    /**
     * Scales the bitmap to cover the drawable rect and centers it inside the border.
     */
    private void updateShaderMatrix() {
        float dx = 0;
        float dy = 0;
        shaderMatrix.set(null);
        float scale;
        // Compares aspect ratios without division. Example: a 200x100 bitmap in a 92x72 area gives
        // 14400 > 9200, so scale is 0.72, the scaled width is 144 and dx is -26. The cast
        // truncates -25.5 to -25, and adding the border of 4 gives a shift of -21.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        // shader is non-null here because setup creates it just before calling this.
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * Only stores the flag, and nothing is rebuilt when it changes. Set it before assigning an
     * image, since the image setters skip the circular path while it is on.
     */
    public void setUseDefaultStyle(boolean isChooseBaby) {
        this.useDefaultStyle = isChooseBaby;
    }
}

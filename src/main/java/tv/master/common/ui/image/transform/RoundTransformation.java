package tv.master.common.ui.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import tv.master.common.utils.BitmapTintUtil;

/**
 * Crops an image to a circle, optionally with a coloured ring around it (avatars).
 */
public class RoundTransformation extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    /**
     * A plain circle.
     */
    public RoundTransformation(Context context) {
        this(context, 0, Color.TRANSPARENT);
    }

    /**
     * A circle with a ring of borderWidth pixels in borderColor.
     */
    public RoundTransformation(Context context, int borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTintUtil.applyBorder(toTransform, borderWidth, borderColor);
    }

    @Override
    public String getId() {
        return "RoundTransformation:" + borderWidth + ":" + borderColor;
    }
}

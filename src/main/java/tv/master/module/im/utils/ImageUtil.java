package tv.master.module.im.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Image helpers of the chat: backgrounds, the image bubble and thumbnails of local files.
 */
public class ImageUtil {

    /**
     * The longest side of a thumbnail decoded from a local file.
     */
    private static final int THUMB_SIZE = 400;

    private ImageUtil() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * An image shows without the text bubble (a recycled row may still carry one) and without
     * padding.
     */
    public static void setupLayout(RelativeLayout layout) {
        layout.setBackground(null);
        layout.setPadding(0, 0, 0, 0);
    }

    /**
     * The image at path decoded at a power-of-two reduction whose longest side is at most
     * THUMB_SIZE, or null when it can't be read.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

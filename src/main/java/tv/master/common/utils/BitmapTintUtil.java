package tv.master.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Round avatars with a coloured ring.
 */
public class BitmapTintUtil {

    /**
     * Crops the bitmap to the largest centred circle and draws a ring of borderWidth pixels in
     * color over its edge; a width of 0 draws a one-pixel hairline. A null bitmap returns null.
     */
    public static Bitmap applyBorder(Bitmap source, int borderWidth, int color) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        imagePaint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, imagePaint);

        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(color);
        ringPaint.setStrokeWidth(borderWidth);
        float inset = Math.max(borderWidth, 1) / 2f;
        canvas.drawCircle(radius, radius, radius - inset, ringPaint);
        return output;
    }
}

/*
 * Static helpers that load a string source into an ImageView as a bitmap through Glide, with no
 * fade animation and optionally with a placeholder or transformations. Every Glide request runs
 * only on the main thread. From another thread the request is skipped and the view keeps its
 * current image. The placeholder variants, except loadCroppedWithPlaceholder, handle a null or
 * empty source by setting the placeholder directly on any thread. These variants also show the
 * placeholder while loading and on error.
 */
package tv.master.common.ui.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.util.Util;

import tv.master.common.ui.image.transform.BorderTransformation;
import tv.master.common.ui.image.transform.RoundTransformation;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * 地址为空时直接显示占位图
     */
    public static void loadWithPlaceholder(Context context, @NonNull final ImageView view,
                                           String resource, int placehoder) {
        // TextUtils.isEmpty covers both null and "", so Glide never receives either here.
        if(TextUtils.isEmpty(resource)){
            view.setImageResource(placehoder);
        }else {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(resource).asBitmap().dontAnimate()
                        .placeholder(placehoder).error(placehoder).into(view);
            }
        }
    }

    /**
     * There is no empty check and no placeholder, so a null or empty source goes to Glide as is.
     */
    public static void loadImage(Context context, @NonNull final ImageView view, String resource) {
        if (Util.isOnMainThread()) {
            Glide.with(context).load(resource).asBitmap().dontAnimate().into(view);
        }
    }

    /**
     * 使用默认参数的变换
     */
    public static void loadWithTransform(Context context, @NonNull final ImageView view,
            String resource, int placehoder) {
        if(TextUtils.isEmpty(resource)){
            view.setImageResource(placehoder);
        }else {
            if (Util.isOnMainThread()) {
                // Uses RoundTransformation with its default parameters as the only transformation.
                Glide.with(context).load(resource).asBitmap().dontAnimate()
                        .placeholder(placehoder).error(placehoder).transform(new BitmapTransformation[]{new RoundTransformation(context)}).into(view);
            }
        }
    }

    /**
     * 使用圆角变换
     */
    public static void loadRounded(Context context, @NonNull final ImageView view,
            String resource, int placeholder, int defaultSize, int maxWidth) {
        if(TextUtils.isEmpty(resource)){
            view.setImageResource(placeholder);
        }else {
            if (Util.isOnMainThread()) {
                // defaultSize and maxWidth are passed to RoundTransformation unchanged.
                Glide.with(context).load(resource).asBitmap().dontAnimate()
                        .placeholder(placeholder).error(placeholder).transform(new BitmapTransformation[]{new RoundTransformation(context, defaultSize, maxWidth)})
                        .into(view);
            }
        }
    }

    /**
     * Same pattern as loadWithPlaceholder, with borderWidth passed to BorderTransformation.
     */
    public static void loadWithBorder(Context context, @NonNull final ImageView view,
            String resource, int placeholder, int borderWidth) {
        if(TextUtils.isEmpty(resource)){
            view.setImageResource(placeholder);
        }else {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(resource).asBitmap().dontAnimate()
                        .placeholder(placeholder).error(placeholder).transform(new BitmapTransformation[]{new BorderTransformation(context, borderWidth)}).into(view);
            }
        }
    }

    /**
     * Crops to fill the view, then adds the border, so the border is drawn on the cropped bitmap.
     * There is no placeholder and no empty check.
     */
    public static void loadCropped(Context context, @NonNull final ImageView view, String resource,
            int borderWidth) {
        if (Util.isOnMainThread()) {
            Glide.with(context).load(resource).asBitmap().dontAnimate()
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new BorderTransformation(context, borderWidth)})
                    .into(view);
        }
    }

    /**
     * Uses the same crop-then-border chain as loadCropped, plus a placeholder for loading and
     * errors. An empty url is not short-circuited and goes to Glide.
     */
    public static void loadCroppedWithPlaceholder(Context context,
            @NonNull final ImageView view, String url, int placeholder, int borderWidth) {
        if (Util.isOnMainThread()) {
            Glide.with(context).load(url).asBitmap().dontAnimate()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new BorderTransformation(context, borderWidth)})
                    .into(view);
        }
    }
}

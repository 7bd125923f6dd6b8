/*
 * Binds images to ImageViews through the Universal Image Loader singleton, tagging each view with
 * the URL it should show. Before loading a new URL, it can first display an image already fetched
 * for one of the fallback URLs, found in recentUrlCache, and then load the new URL in the
 * background. DelegatingImageListener fills that cache and sets bitmaps, and BindImageLoadListener
 * chains the cached display to the real load.
 */
package com.dallevex.keke.utils;

import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.duowan.ark.util.CollectionUtils;
import com.dallevex.keke.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageBindUtil {
    private static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Maps a candidate URL to the image URI last loaded for it, holding at most 200 entries and
     * dropping the least recently used.
     */
    static LruCache<String,String> recentUrlCache = new LruCache<>(200);

    public static void bindImage(String url, String currentURL,
                                 final ImageView view,
                                 DisplayImageOptions options,
                                 ImageLoadingListener callback) {
        bindImageWithFallback(new String[]{url}, currentURL, view, options, callback);
    }

    public static void bindImageWithFallback(
            String[] url, String currentURL, final ImageView view,
            DisplayImageOptions options,
            ImageLoadingListener callback) {
        // A null currentURL becomes empty, which skips tagging and cache lookup and goes straight
        // to a load.
        currentURL = (currentURL == null ? "" : currentURL);

        if (!TextUtils.isEmpty(currentURL)) {
            // The view already shows this URL, so no load starts and the callback is told the load
            // is complete, with null arguments.
            if (CollectionUtils.eq(currentURL, view.getTag(R.id.url))) {
                if (callback != null) {
                    callback.onLoadingComplete(null, null, null);
                }
                return;
            }
            view.setTag(R.id.url, currentURL);

            String cached = findCachedUrl(url);
            // With a cached image for another URL, that image is shown first. The callback is told
            // now that the load is complete, and may hear again when the real load ends.
            if (!TextUtils.isEmpty(cached) && !cached.equals(currentURL)) {
                loadImageWithListener(url, currentURL, cached, view, options, callback);
                if (callback != null) {
                    callback.onLoadingComplete(null, null, null);
                }
                return;
            }
        }

        loadImage(url, currentURL, view, options, callback, true);
    }

    private static String findCachedUrl(String[] urls) {
        // Returns the first non-empty hit in array order, or null or empty when there is none.
        String cached = "";
        if (!CollectionUtils.empty(urls)) {
            for (String s : urls) {
                cached = getCachedUrl(s);
                if (!TextUtils.isEmpty(cached)) {
                    break;
                }
            }
        }
        return cached;
    }

    /**
     * operated in the cases where the target URL has already been cached
     */
    private static void loadImageWithListener(String[] color, String currentURL, String cached,
                                              ImageView view,
                                              DisplayImageOptions options,
                                              ImageLoadingListener callback) {
        ImageLoadingListener listener = new BindImageLoadListener(color, currentURL, view, options, callback);
        imageLoader.displayImage(cached, view, options, listener);
    }

    /**
     * operates in the cases where the URL is not available in cache
     */
    static void loadImage(String[] url,
                          final String currentURL,
                          ImageView view,
                          DisplayImageOptions options,
                          ImageLoadingListener callback,
                          boolean showBitmap) {
        ImageLoadingListener listener = new DelegatingImageListener(callback, url, view, showBitmap);
        // With showBitmap the loader displays the image itself; otherwise it only decodes it, and
        // the listener sets it on the view.
        if (showBitmap) {
            imageLoader.displayImage(currentURL, view, options, listener);
        } else {
            imageLoader.loadImage(currentURL, options, listener);
        }
    }

    /**
     * provides a URL if one has been already cached from the passed in URL selection
     */
    private static String getCachedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return recentUrlCache.get(url);
        }

        return "";
    }
}

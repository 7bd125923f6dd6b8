/*
 * Wraps a caller's listener for ImageBindUtil loads. Each event is passed on to the delegate when
 * one is set. A success records the loaded URI for every candidate URL in the recent-URL cache,
 * and failures or cancels clear the view's url tag.
 */
package com.dallevex.keke.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.duowan.ark.util.CollectionUtils;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * This is an internal class that the binding utility uses to delegate between listeners.
 */
final class DelegatingImageListener implements ImageLoadingListener {

    final ImageLoadingListener delegate;
    final String[] urls;
    final ImageView view;
    /**
     * Holds the constructor's showBitmap, which is true when the loader is already displaying the
     * image, so onLoadingComplete must not set it a second time.
     */
    final boolean suppressBitmap;

    DelegatingImageListener(ImageLoadingListener delegate,
                            String[] urls,
                            ImageView view,
                            boolean showBitmap) {
        this.delegate = delegate;
        this.urls = urls;
        this.view = view;
        this.suppressBitmap = showBitmap;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (delegate != null) {
            delegate.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Clearing the tag keeps a failed URL from counting as already bound on the next bind
        // call.
        if (view != null) {
            view.setTag(R.id.url, "");
        }

        if (delegate != null) {
            delegate.onLoadingFailed(imageUri, view, failReason);
        }

        Logger.error("ImageBindUtil", "imageUri %s failReason %d", imageUri,
                (failReason != null ? failReason.getType().ordinal() : -1));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Each candidate URL now points to the loaded URI, so a later bind with any of them can
        // show this image at once.
        if (!CollectionUtils.empty(urls)) {
            for (String url: urls) {
                ImageBindUtil.recentUrlCache.put(url, imageUri);
            }
        }

        // The bitmap is set only if the view still carries this URI in its tag, so a view rebound
        // to another URL during the load keeps its newer image.
        if (imageUri.equals(this.view.getTag(R.id.url)) && loadedImage != null && !loadedImage.isRecycled() && !suppressBitmap) {
            this.view.setImageBitmap(loadedImage);
        }
        if (delegate != null) {
            delegate.onLoadingComplete(imageUri, view, loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (view != null) {
            view.setTag(R.id.url, "");
        }

        if (delegate != null) {
            delegate.onLoadingCancelled(imageUri, view);
        }
    }
}

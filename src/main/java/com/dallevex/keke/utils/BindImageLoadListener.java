/*
 * Listens while ImageBindUtil displays an image cached for an earlier URL. Once that display
 * finishes or fails, it starts a load of the target URL without display, and
 * DelegatingImageListener sets that bitmap if the view is still bound to it. Failures and cancels
 * clear the view's url tag.
 */
package com.dallevex.keke.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BindImageLoadListener implements ImageLoadingListener {

    final String[] urls;
    final String targetUrl;
    final ImageView view;
    final DisplayImageOptions options;
    final ImageLoadingListener callback;

    BindImageLoadListener(String[] urls, String currentURL, ImageView view,
                          DisplayImageOptions options, ImageLoadingListener callback) {
        this.urls = urls;
        this.targetUrl = currentURL;
        this.view = view;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view != null) {
            // Clearing the tag lets a later bind to the same URL pass ImageBindUtil's
            // already-bound check.
            view.setTag(R.id.url, "");
        }
        // false makes the loader only decode targetUrl, leaving the bitmap for
        // DelegatingImageListener to set on this.view.
        ImageBindUtil.loadImage(urls, targetUrl, this.view, options, callback, false);
        // The logged reason is the FailReason type's ordinal, or -1 when no reason is given.
        Logger.error("ImageBindUtil", "imageUri %s failReason %d", imageUri,
                (failReason != null ? failReason.getType().ordinal() : -1));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageBindUtil.loadImage(urls, targetUrl, this.view, options, callback, false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (view != null) {
            view.setTag(R.id.url, "");
        }
    }
}

/*
 * LruCache that counts each bitmap by getByteCount, so the maxSize given by BitmapCache is a byte
 * budget rather than an entry count.
 */
package com.duowan.ark.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapMemoryCache extends LruCache<String, Bitmap> {

    final BitmapCache cache;

    BitmapMemoryCache(BitmapCache cache, int maxSize) {
        super(maxSize);
        this.cache = cache;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}

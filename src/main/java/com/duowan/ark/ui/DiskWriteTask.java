/*
 * Background job that BitmapCache schedules from putBitmap: it encodes the bitmap to bytes and
 * writes them under the cache directory, key and "bitmap" path that getBitmap reads back.
 */
package com.duowan.ark.ui;

import android.graphics.Bitmap;

import com.duowan.ark.util.BitmapUtil;
import com.duowan.ark.util.FileUtils;

class DiskWriteTask implements Runnable {

    final BitmapCache cache;
    final String key;
    final Bitmap bitmap;

    DiskWriteTask(BitmapCache cache, String key, Bitmap bitmap) {
        this.cache = cache;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        byte[] bytes = BitmapUtil.bitmapToBytes(bitmap, false);
        FileUtils.writeBytes(cache.mCacheDir, key, bytes, "bitmap");
    }
}

/*
 * Two-level image cache for Volley: bitmaps are held in an 8 MB memory LRU and written on a
 * background thread to files under mCacheDir with the "bitmap" path. getBitmap checks memory
 * first, then decodes from disk and puts the result back into memory. Keys are the URL's hashCode
 * as a decimal string, so two URLs with equal hashes share one entry.
 */
package com.duowan.ark.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.duowan.ark.util.BitmapUtil;
import com.duowan.ark.util.FileUtils;
import com.duowan.ark.util.ThreadUtil;

import java.io.File;

public class BitmapCache implements ImageLoader.ImageCache {

    private static final int DEFAULT_CACHE_BYTES = 8 * 1024 * 1024; // 8M

    private static final String PATH = "bitmap";
    File mCacheDir;

    private LruCache<String, Bitmap> mMemoryCache;

    public BitmapCache(File dir) {
        mCacheDir = dir;
        mMemoryCache = new BitmapMemoryCache(this, DEFAULT_CACHE_BYTES);
    }

    @Override
    public Bitmap getBitmap(String url) {
        String key = getKey(url);
        Bitmap mem = mMemoryCache.get(key);
        if (mem == null
                && FileUtils.getFile(mCacheDir, key, PATH) != null) {
            byte[] bytes = FileUtils.readBytes(mCacheDir, key, PATH);
            mem = BitmapUtil.bytesToBitmap(bytes);
            if (mem != null) {
                mMemoryCache.put(key, mem);
            }
        }
        return mem;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (bitmap != null) {
            String key = getKey(url);
            mMemoryCache.put(key, bitmap);
            ThreadUtil.runOnOtherThread(new DiskWriteTask(this, key, bitmap));
        }
    }

    private String getKey(String originKey) {
        // A negative hash yields a key such as "-123".
        return String.valueOf(originKey.hashCode());
    }
}

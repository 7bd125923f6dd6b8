/*
 * Wraps an image-loader memory cache so that keys differing only after their last "_" share one
 * entry. put, get and remove strip that suffix before delegating, keys appends a "_" back onto
 * each stored key, and clear delegates directly.
 */
package com.duowan.ark.app;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;

public class CacheWrapper implements com.nostra13.universalimageloader.cache.memory.MemoryCache {

    private com.nostra13.universalimageloader.cache.memory.MemoryCache mCache;

    public CacheWrapper(com.nostra13.universalimageloader.cache.memory.MemoryCache mCache) {
        this.mCache = mCache;
    }

    @Override
    public boolean put(String s, Bitmap bitmap) {
        return mCache.put(removeMultipleSize(s), bitmap);
    }

    @Override
    public Bitmap get(String s) {
        return mCache.get(removeMultipleSize(s));
    }

    @Override
    public Bitmap remove(String s) {
        return mCache.remove(removeMultipleSize(s));
    }

    @Override
    public Collection<String> keys() {
        // Returns the stored keys with a trailing "_", so passing them back to get or remove
        // strips them to the same stored key.
        Collection<String> keys = mCache.keys();
        Collection<String> result = new ArrayList<String>(keys.size());
        for (String key : keys) {
            result.add(key + "_");
        }
        return result;
    }

    /**
     * Cuts at the last "_", so "url_100x100" becomes "url", and a null key maps to the empty
     * string. Keys must contain "_": with none, lastIndexOf gives -1 and substring throws.
     */
    private String removeMultipleSize(String s){
        if(s != null) {
            int index = s.lastIndexOf("_");
            s = s.substring(0, index);
        }else {
            s = "";
        }
        return s;
    }

    @Override
    public void clear() {
        mCache.clear();
    }
}

package com.duowan.ark.helper;

import android.content.Context;
import android.os.Environment;

import com.duowan.ark.Ark;

import java.io.File;

/**
 * Where the app's files live: on the SD card, the app's folder in external storage.
 */
public final class FileStorage {
    public enum Location {
        SDCard
    }

    private static final FileStorage sInstance = new FileStorage();

    private FileStorage() {
    }

    public static FileStorage getInstance() {
        return sInstance;
    }

    /**
     * The file name in the location's folder, whether or not it exists; null when that storage is
     * not available.
     */
    public File getFile(Location location, String name) {
        File dir = getDir(location);
        return dir == null ? null : new File(dir, name);
    }

    private File getDir(Location location) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        Context context = Ark.gContext;
        return context == null ? Environment.getExternalStorageDirectory() : context.getExternalFilesDir(null);
    }
}

package tv.master.module.im.utils;

import android.content.Context;
import android.net.Uri;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.FileUtil2;
import com.duowan.ark.util.Logger;

import java.io.File;
import java.io.IOException;

import tv.master.common.utils.ImageUtils;

/**
 * Files of the chat: downloaded images cached under their id, photos taken for sending, and the
 * paths of picked images.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public enum FileType {
        IMG
    }

    private FileUtil() {
    }

    private static File cacheDir() {
        File base = BaseApp.gContext.getExternalCacheDir();
        File dir = new File(base != null ? base : BaseApp.gContext.getCacheDir(), "im");
        dir.mkdirs();
        return dir;
    }

    /**
     * Where the file of the given name (an image id) is cached.
     */
    public static String getCacheFilePath(String fileName) {
        return new File(cacheDir(), fileName).getAbsolutePath();
    }

    /**
     * Whether a non-empty file of that name is cached.
     */
    public static boolean isFileExist(String fileName) {
        File file = new File(cacheDir(), fileName);
        return file.isFile() && file.length() > 0;
    }

    /**
     * A new empty file for a photo about to be taken, or null when it can't be made.
     */
    public static File createFile(FileType type) {
        try {
            return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", cacheDir());
        } catch (IOException e) {
            Logger.error(TAG, "createFile " + type + " failed: " + e);
            return null;
        }
    }

    /**
     * The local path of a picked file (a copy in the cache when the picker gives only a stream).
     */
    public static String getFilePath(Context context, Uri uri) {
        return ImageUtils.getPathFromUri(context, uri);
    }

    /**
     * A byte count for people, e.g. "512B", "1.5KB", "2.25MB".
     */
    public static String formatSize(long size) {
        return FileUtil2.BtoKBMB(size);
    }
}

package com.duowan.ark.util;

import android.content.Context;
import android.os.Environment;

import com.duowan.ark.app.BaseApp;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/** Files on external storage: the app's root folder there, sizes, removal. */
public final class FileUtil2 {
    private static final String TAG = "FileUtil2";

    private FileUtil2() {
    }

    public static boolean externalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's folder on external storage, ending in "/": the ark.config common path, or the
     * package name before that config is read.
     */
    public static String getSDYYRootDir() {
        String name = BaseApp.gArkConfig != null && BaseApp.gArkConfig.common != null
                && BaseApp.gArkConfig.common.path != null
                ? BaseApp.gArkConfig.common.path
                : (BaseApp.gContext != null ? BaseApp.gContext.getPackageName() : "ark");
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name + "/";
    }

    /** Creates dir (and parents) and an empty file name in it if missing; null on failure. */
    public static File createFileOnSD(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            Logger.error(TAG, "cannot create %s", dir);
            return null;
        }
        File file = new File(folder, name);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (IOException e) {
            Logger.error(TAG, "cannot create %s/%s: %s", dir, name, e);
            return null;
        }
    }

    /** The text of the file at path, or null. */
    public static String getTxtFileContent(Context context, String path) {
        return FileUtils.readString(new File(path));
    }

    /** Size in bytes of a file, or of everything under a folder; 0 for null or missing. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getFileSize(child);
            }
        }
        return total;
    }

    /** A byte count for people: "512B", "1.5KB", "2.25MB", "1.01GB". */
    public static String BtoKBMB(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0).replaceAll("\\.?0+KB$", "KB");
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024)).replaceAll("\\.?0+MB$", "MB");
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024)).replaceAll("\\.?0+GB$", "GB");
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void removeDirOrFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                removeDirOrFile(child);
            }
        }
        if (!file.delete()) {
            Logger.warn(TAG, "cannot delete %s", file);
        }
    }
}

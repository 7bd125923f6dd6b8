/*
 * Reads and writes small files under a folder tree addressed as dir/sub/key, plus whole-file reads
 * by File. Reads go through readBytes(File), which copies the stream into memory in 8 KiB steps;
 * keyed reads resolve the path with getFile first. Writes create the sub folder if needed and
 * replace the file. Failures are logged through Logger and become null or false, and every stream
 * is closed through close, which swallows its own errors.
 */
package com.duowan.ark.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small file reads and writes. Keyed files live at dir/sub/key; reads answer null on failure.
 */
public final class FileUtils {
    /**
     * Tag passed to Logger.error for read and write failures.
     */
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /** dir/sub/key if it exists, else null. */
    public static File getFile(File dir, String key, String sub) {
        File file = new File(new File(dir, sub), key);
        // exists() is also true for a directory, so a folder at that path is returned too; reading
        // it then fails and yields null.
        return file.exists() ? file : null;
    }

    public static byte[] readBytes(File dir, String key, String sub) {
        File file = getFile(dir, key, sub);
        return file == null ? null : readBytes(file);
    }

    /** Writes bytes to dir/sub/key, replacing it; false on failure. */
    public static boolean writeBytes(File dir, String key, byte[] bytes, String sub) {
        if (bytes == null) {
            return false;
        }
        File folder = new File(dir, sub);
        // mkdirs runs only when the folder is missing; if it fails, false is returned before any
        // stream is opened.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            // FileOutputStream without append truncates an existing file, so the old content is
            // replaced, not extended.
            out = new FileOutputStream(new File(folder, key));
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "write %s failed: %s", key, e);
            return false;
        } finally {
            // Runs on both success and failure; close skips a null stream left by a failed open.
            close(out);
        }
    }

    /** The file's text (UTF-8), or null. */
    public static String readString(File file) {
        byte[] bytes = readBytes(file);
        if (bytes == null) {
            return null;
        }
        try {
            // UnsupportedEncodingException is an IOException, so this catch covers an unknown
            // charset name.
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] readBytes(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read answers -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.error(TAG, "read %s failed: %s", file, e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Close errors are swallowed so a finally block calling this never throws over the real
     * result.
     */
    static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}

package tv.master.common.cache;

import android.content.Context;

import com.duowan.ark.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Serializable objects kept as files under the app's cache folder, one file per key (named by
 * the key's MD5). Used to show the last lists and config at once while fresh ones load. Writes go
 * to a temporary file that is renamed into place, so a reader never sees half an entry.
 */
public class DiskCache {

    private static final String TAG = "DiskCache";
    private static final String DIR_NAME = "object_cache";

    private final File dir;

    /**
     * Throws IOException when the cache folder can't be created.
     */
    public DiskCache(Context context) throws IOException {
        dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
    }

    /**
     * Stores the value under the key, replacing an older one. A value that is not Serializable,
     * or a failed write, is logged and leaves no entry.
     */
    public synchronized void put(String key, Object value) {
        if (!(value instanceof Serializable)) {
            Logger.error(TAG, "put " + key + ": not serializable: " + value);
            return;
        }
        File file = fileFor(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
            out.writeObject(value);
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            Logger.error(TAG, "put " + key + " failed: " + e);
            tmp.delete();
        } finally {
            close(out);
        }
    }

    /**
     * The stored value, or null when there is none or it can't be read back (a damaged entry is
     * deleted).
     */
    public synchronized Object get(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            Logger.error(TAG, "get " + key + " failed: " + e);
            file.delete();
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

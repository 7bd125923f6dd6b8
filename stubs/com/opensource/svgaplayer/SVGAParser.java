/*
 * Stands in for SVGAPlayer's SVGAParser (not on Maven Central). parse(url) fetches the file through
 * the FileDownloader (once: later parses read the copy kept in the app's cache folder), then reads
 * it: a 1.x file is a zip holding movie.spec (JSON) and its PNG images, a 2.x file is a
 * zlib-deflated protobuf MovieEntity (version, params, images). The outcome is posted to the main
 * thread: onComplete with the parsed entity, or onError.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    private static final String TAG = "SVGAParser";

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Fetches a file; the default one reads the URL on a new thread. */
    public static class FileDownloader {
        public void resume(final URL url, final Function1<? super InputStream, Unit> complete,
                           final Function1<? super Exception, Unit> failure) {
            new Thread(() -> {
                try (InputStream in = url.openStream()) {
                    complete.invoke(in);
                } catch (Exception e) {
                    failure.invoke(e);
                }
            }).start();
        }
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void setFileDownloader(FileDownloader fileDownloader) {
        this.fileDownloader = fileDownloader;
    }

    public void parse(final URL url, final ParseCompletion callback) {
        final File cached = cacheFile(url);
        if (cached.isFile()) {
            new Thread(() -> {
                try {
                    done(callback, decode(Files.readAllBytes(cached.toPath())));
                } catch (IOException e) {
                    Log.e(TAG, "cached " + url + " unreadable", e);
                    done(callback, null);
                }
            }).start();
            return;
        }
        fileDownloader.resume(url, in -> {
            try {
                byte[] data = readAll(in);
                SVGAVideoEntity entity = decode(data);
                try (FileOutputStream out = new FileOutputStream(cached)) {
                    out.write(data);
                }
                done(callback, entity);
            } catch (IOException e) {
                Log.e(TAG, "cannot parse " + url, e);
                done(callback, null);
            }
            return Unit.INSTANCE;
        }, e -> {
            Log.e(TAG, "cannot fetch " + url, e);
            done(callback, null);
            return Unit.INSTANCE;
        });
    }

    private void done(final ParseCompletion callback, final SVGAVideoEntity entity) {
        main.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private File cacheFile(URL url) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(url.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : hash) {
                name.append(String.format("%02x", b));
            }
            File dir = new File(context.getCacheDir(), "svga");
            dir.mkdirs();
            return new File(dir, name + ".svga");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static SVGAVideoEntity decode(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            return decodeZip(data);
        }
        return decodeProto(inflate(data));
    }

    /** 1.x: movie.spec gives {"ver", "movie": {"viewBox": {width, height}, "fps", "frames"}}. */
    private static SVGAVideoEntity decodeZip(byte[] data) throws IOException {
        Map<String, byte[]> images = new HashMap<>();
        byte[] spec = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (name.contains("..") || e.isDirectory()) {
                    continue;
                }
                if (name.equals("movie.spec")) {
                    spec = readAll(zip);
                } else if (name.endsWith(".png")) {
                    // Images are kept as raw PNG bytes, keyed by the entry name without ".png";
                    // SVGAPlayer itself decodes the images of a parsed file into Bitmaps.
                    images.put(name.substring(0, name.length() - 4), readAll(zip));
                }
            }
        }
        if (spec == null) {
            throw new IOException("no movie.spec");
        }
        try {
            JSONObject json = new JSONObject(new String(spec, StandardCharsets.UTF_8));
            JSONObject movie = json.getJSONObject("movie");
            JSONObject box = movie.optJSONObject("viewBox");
            return new SVGAVideoEntity(json.optString("ver", "1.0"),
                    box == null ? 0 : box.optDouble("width", 0), box == null ? 0 : box.optDouble("height", 0),
                    movie.optInt("fps", 20), movie.optInt("frames", 0), images);
        } catch (JSONException e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated animation file");
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException("not an animation file", e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /**
     * MovieEntity: 1 version (string), 2 params (1 viewBoxWidth float, 2 viewBoxHeight float,
     * 3 fps int32, 4 frames int32), 3 images (map entries: 1 key string, 2 value bytes); the
     * sprites and audios that follow are skipped.
     */
    private static SVGAVideoEntity decodeProto(byte[] data) throws IOException {
        Proto p = new Proto(data, 0, data.length);
        String version = "";
        float width = 0;
        float height = 0;
        int fps = 20;
        int frames = 0;
        Map<String, byte[]> images = new HashMap<>();
        while (p.more()) {
            int tag = (int) p.varint();
            int field = tag >>> 3;
            if (field == 1 && (tag & 7) == 2) {
                version = new String(p.bytes(), StandardCharsets.UTF_8);
            } else if (field == 2 && (tag & 7) == 2) {
                Proto params = p.message();
                while (params.more()) {
                    int t = (int) params.varint();
                    switch (t) {
                        case (1 << 3) | 5: width = Float.intBitsToFloat(params.fixed32()); break;
                        case (2 << 3) | 5: height = Float.intBitsToFloat(params.fixed32()); break;
                        case (3 << 3): fps = (int) params.varint(); break;
                        case (4 << 3): frames = (int) params.varint(); break;
                        default: params.skip(t & 7);
                    }
                }
            } else if (field == 3 && (tag & 7) == 2) {
                Proto entry = p.message();
                String key = null;
                byte[] value = null;
                while (entry.more()) {
                    int t = (int) entry.varint();
                    if (t == ((1 << 3) | 2)) {
                        key = new String(entry.bytes(), StandardCharsets.UTF_8);
                    } else if (t == ((2 << 3) | 2)) {
                        value = entry.bytes();
                    } else {
                        entry.skip(t & 7);
                    }
                }
                if (key != null && value != null) {
                    // As in the 1.x branch, each image stays as its undecoded bytes rather than
                    // becoming a Bitmap as in SVGAPlayer.
                    images.put(key, value);
                }
            } else {
                p.skip(tag & 7);
            }
        }
        return new SVGAVideoEntity(version, width, height, fps, frames, images);
    }

    /** Reads protobuf wire format from data[pos, end). */
    private static final class Proto {
        private final byte[] data;
        private int pos;
        private final int end;

        Proto(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("bad varint");
        }

        int fixed32() throws IOException {
            need(4);
            int v = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        byte[] bytes() throws IOException {
            int length = (int) varint();
            need(length);
            byte[] out = new byte[length];
            System.arraycopy(data, pos, out, 0, length);
            pos += length;
            return out;
        }

        Proto message() throws IOException {
            int length = (int) varint();
            need(length);
            Proto inner = new Proto(data, pos, pos + length);
            pos += length;
            return inner;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: need(8); pos += 8; break;
                case 2: int length = (int) varint(); need(length); pos += length; break;
                case 5: need(4); pos += 4; break;
                default: throw new IOException("bad wire type " + wireType);
            }
        }

        private void need(int n) throws IOException {
            if (n < 0 || pos + n > end) {
                throw new IOException("truncated field");
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

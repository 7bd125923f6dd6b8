/*
 * Builds requests from RequestParams and hands them to HttpClient, wrapping each handler in an
 * HttpHandlerAdapter with this client. GET puts the values in an urlencoded query; POST sends them
 * as an urlencoded body, or builds a multipart/form-data body in memory when files are attached.
 * FileResponseHandler turns a successful body into a file: the bytes are written on the ThreadUtil
 * worker thread, and the outcome is then handed to the main thread through ResultDispatchRunnable.
 */
package com.duowan.ark.util.download;

import com.duowan.ark.http.HttpClient;
import com.duowan.ark.http.HttpTask;
import com.duowan.ark.util.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Form-style requests over {@link HttpClient}: GET with query parameters, POST as an urlencoded
 * form or, when files are attached, as multipart/form-data. Handlers are told on the main thread.
 */
public class AsyncClient {

    /** Told the outcome of one request, on the main thread. */
    public interface ResponseHandler {
        void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] body);

        void onFailure(int statusCode, Map<String, List<String>> headers, byte[] body, Throwable error);
    }

    /** Named text values and files of a request. */
    public static class RequestParams {
        /**
         * LinkedHashMap keeps insertion order, so query pairs and multipart parts follow put
         * order; putting a key again replaces its value but keeps its first position.
         */
        final Map<String, String> mValues = new LinkedHashMap<String, String>();
        final Map<String, File> mFiles = new LinkedHashMap<String, File>();

        public void put(String key, String value) {
            mValues.put(key, value);
        }

        /** Attaches a file; it must exist. */
        public void put(String key, File file) throws FileNotFoundException {
            // A null file or one that is not a regular file, such as a directory, is rejected; the
            // exception message is the path, or "null".
            if (file == null || !file.isFile()) {
                throw new FileNotFoundException(String.valueOf(file));
            }
            mFiles.put(key, file);
        }

        String toQuery() {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> e : mValues.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Keys and values are urlencoded as UTF-8, a null value becoming empty; put("q","a
                // b") then put("n","1") gives "q=a+b&n=1".
                query.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            return query.toString();
        }

        @Override
        public String toString() {
            // Shows only the names of attached files, not their contents.
            return toQuery() + (mFiles.isEmpty() ? "" : " files=" + mFiles.keySet());
        }
    }

    /**
     * Saves a successful answer's body to a file (on the worker thread, telling progress) and
     * then reports, on the main thread, the file or the failure.
     */
    public abstract static class FileResponseHandler implements ResponseHandler {
        /**
         * Write step size: a 40960-byte body reports progress 16384, 32768, then 40960 of 40960.
         */
        private static final int CHUNK = 16 * 1024;

        final File mFile;

        public FileResponseHandler(File file) {
            mFile = file;
        }

        public abstract void onSuccess(int code, Map<String, List<String>> headers, File file);

        public abstract void onFailure(int code, Map<String, List<String>> headers, Throwable error, File file);

        /** Bytes written so far of max; called on the worker thread. */
        public void onProgress(int progress, int max) {
        }

        @Override
        public final void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] body) {
            // Writing is deferred to the worker thread; the file callback comes later, from
            // writeToFile's dispatch.
            ThreadUtil.runOnOtherThread(new WriteToFileRunnable(this, statusCode, headers, body));
        }

        @Override
        public final void onFailure(int statusCode, Map<String, List<String>> headers, byte[] body, Throwable error) {
            // On failure nothing is written and the body is dropped; the outcome goes straight to
            // the main thread.
            ThreadUtil.runOnMainThread(new ResultDispatchRunnable(this, error, statusCode, headers));
        }

        void writeToFile(int statusCode, Map headers, byte[] body) {
            Throwable error = null;
            OutputStream out = null;
            try {
                File dir = mFile.getParentFile();
                // The mkdirs result is not checked; a folder that cannot be made surfaces as the
                // FileOutputStream exception.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // An existing file is truncated.
                out = new FileOutputStream(mFile);
                // A null body yields an empty file and no onProgress call.
                int total = body == null ? 0 : body.length;
                for (int done = 0; done < total; ) {
                    int n = Math.min(CHUNK, total - done);
                    out.write(body, done, n);
                    done += n;
                    onProgress(done, total);
                }
            } catch (IOException e) {
                error = e;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // The first error wins: a close failure is kept only when writing itself
                        // succeeded.
                        error = error == null ? e : error;
                    }
                }
            }
            // Runs whether or not writing failed; error stays null when every byte was written and
            // closed.
            ThreadUtil.runOnMainThread(new ResultDispatchRunnable(this, error, statusCode, headers));
        }
    }

    public HttpTask get(String url, ResponseHandler handler) {
        return HttpClient.get(url, new HttpHandlerAdapter(this, handler));
    }

    public HttpTask get(String url, RequestParams params, ResponseHandler handler) {
        String query = params == null ? "" : params.toQuery();
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        return get(full, handler);
    }

    public HttpTask post(String url, RequestParams params, ResponseHandler handler) {
        HttpHandlerAdapter adapter = new HttpHandlerAdapter(this, handler);
        // Null params act as an empty form, so an empty urlencoded body is sent.
        if (params == null) {
            params = new RequestParams();
        }
        if (params.mFiles.isEmpty()) {
            return HttpClient.post(url, params.toQuery().getBytes(Charset.forName("UTF-8")),
                    "application/x-www-form-urlencoded; charset=utf-8", adapter);
        }
        // The boundary is "----ark" followed by the 32 hex digits of a random UUID with its dashes
        // removed.
        String boundary = "----ark" + UUID.randomUUID().toString().replace("-", "");
        try {
            return HttpClient.post(url, multipart(params, boundary), "multipart/form-data; boundary=" + boundary, adapter);
        } catch (IOException e) {
            // When an attached file cannot be read, the handler itself, not the adapter, is told
            // on the calling thread with code -1, and a new HttpTask that was never given to
            // HttpClient is returned.
            HttpTask failed = new HttpTask();
            handler.onFailure(-1, null, null, e);
            return failed;
        }
    }

    /**
     * Text parts come first, then file parts, then the closing "--boundary--" line; each part is a
     * delimiter line, its headers, a blank line, the content and CRLF. Every file is read whole
     * into memory.
     */
    private static byte[] multipart(RequestParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.mValues.entrySet()) {
            // The field name goes into the header as given, without escaping.
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
            write(out, e.getValue() == null ? "" : e.getValue());
            write(out, "\r\n");
        }
        for (Map.Entry<String, File> e : params.mFiles.entrySet()) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            // The stream is closed in finally even when a read fails; the IOException then
            // propagates to post.
            InputStream in = new FileInputStream(e.getValue());
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Null is encoded as an empty string; if UTF-8 were rejected the input would be returned
     * unencoded.
     */
    static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}

/*
 * Answers each request NanoHTTPD passes to serve, after it has URL-decoded the path and split off
 * the query. The checks run in this order: method, "..", existence, directory listing,
 * readability, and finally the file's bytes sent through a SizedFileInputStream. The MIME type
 * comes from the file's extension, and quiet only switches off the per-request log line.
 */
package com.duowan.ark.httpd;

import android.text.TextUtils;

import com.duowan.ark.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the files under a root folder over HTTP (debug builds): a folder answers with a page
 * listing its folders and files, a file with its content. Paths that leave the root are refused.
 */
public class FileServer extends NanoHTTPD {
    private static final String TAG = "FileServer";

    private final File mRoot;
    private final boolean mQuiet;

    /** hostname null listens on every interface; quiet logs no requests. */
    public FileServer(String hostname, int port, File wwwroot, boolean quiet) {
        super(hostname, port);
        mRoot = wwwroot;
        mQuiet = quiet;
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> header, Map<String, String> parms,
                          Map<String, String> files) {
        if (!mQuiet) {
            Logger.info(TAG, "%s '%s'", method, uri);
        }
        // HEAD passes this check and is answered exactly like GET, body included, because
        // Response.send always writes the data.
        if (method != Method.GET && method != Method.HEAD) {
            return new Response(Status.BAD_REQUEST, MIME_PLAINTEXT, "only GET");
        }
        // Any path containing "..", even a name like "a..b", is refused. The path is already
        // decoded, so an encoded "%2e%2e" is caught too.
        if (uri.contains("..")) {
            return new Response(Status.FORBIDDEN, MIME_PLAINTEXT, "FORBIDDEN");
        }
        // A path starting with "/" still resolves under the root: new File(root, "/logs/a.txt") is
        // root/logs/a.txt.
        File file = new File(mRoot, uri);
        if (!file.exists()) {
            return new Response(Status.NOT_FOUND, MIME_PLAINTEXT, "NOT FOUND");
        }
        if (file.isDirectory()) {
            return new Response(listing(uri, file));
        }
        if (!file.canRead()) {
            return new Response(Status.FORBIDDEN, MIME_PLAINTEXT, "FORBIDDEN");
        }
        try {
            // The file's length is passed to the stream, and Response.send sends as many bytes as
            // the stream's available() reports.
            return new Response(Status.OK, mimeType(file.getName()), new SizedFileInputStream(this, file, file.length()));
        } catch (IOException e) {
            return new Response(Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }

    private String listing(String uri, File dir) {
        // The trailing slash makes links join correctly: "/logs" becomes "/logs/", so a child
        // "a.txt" links to "/logs/a.txt".
        String base = uri.endsWith("/") ? uri : uri + "/";
        StringBuilder html = new StringBuilder("<html><body><h1>").append(TextUtils.htmlEncode(base)).append("</h1><ul>");
        // list returns null if the folder cannot be read; both results are checked before use.
        String[] dirs = dir.list(new DirectoryOnlyFilter(this));
        String[] plain = dir.list(new FileOnlyFilter(this));
        if (dirs != null) {
            // Names are sorted in String order, which is case-sensitive, and folders are listed
            // before files.
            Arrays.sort(dirs);
            for (String name : dirs) {
                html.append("<li><a href=\"").append(base).append(name).append("/\">")
                        .append(TextUtils.htmlEncode(name)).append("/</a></li>");
            }
        }
        if (plain != null) {
            Arrays.sort(plain);
            for (String name : plain) {
                html.append("<li><a href=\"").append(base).append(name).append("\">")
                        .append(TextUtils.htmlEncode(name)).append("</a> (")
                        .append(new File(dir, name).length()).append(" bytes)</li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String mimeType(String name) {
        // Locale.US keeps the lowercasing the same on every device, so "PHOTO.JPG" is always
        // image/jpeg.
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            return MIME_HTML;
        } else if (lower.endsWith(".txt") || lower.endsWith(".log")) {
            return MIME_PLAINTEXT;
        } else if (lower.endsWith(".json")) {
            return "application/json";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        // Any other extension, or a name with none, is sent as a generic binary stream.
        return "application/octet-stream";
    }
}

/*
 * Stands in for the sign-in SDK's log helpers (the SDK is not on Maven Central): posts a form and returns the answer's body. Only
 * this machine is contacted; any other host fails with an IOException.
 */
package com.yy.udbauth.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpLoader {
    public static String postData(String url, Map<String, String> params) throws IOException {
        URL u = new URL(url);
        // Resolving the host can itself throw UnknownHostException, an IOException, before any
        // connection is made.
        if (!InetAddress.getByName(u.getHost()).isLoopbackAddress()) {
            throw new IOException(u.getHost() + " is not on this machine");
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An answer with status 400 or above makes getInputStream throw an IOException instead
            // of returning the error body.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            c.disconnect();
        }
    }
}

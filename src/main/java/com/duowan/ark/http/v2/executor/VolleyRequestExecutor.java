/*
 * Adapts JCE function calls to Volley. execute wraps the function in a JceRequest, which encodes
 * the WUP body once at construction, and adds it to one shared queue that is created and started
 * on first use. A Volley network thread sends it through UrlConnectionNetwork.
 * parseNetworkResponse decodes the packet on a worker thread, and deliverResponse or the error
 * listener then reports to the function. Each request gets one attempt and the answer is never
 * cached.
 */
package com.duowan.ark.http.v2.executor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.duowan.ark.util.Logger;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import tv.master.maimai.JceFunction;

/**
 * Sends JCE function calls with Volley: the request struct goes under the function's request key
 * in a WUP packet naming its servant and function, POSTed to its URL; the answer's struct is read
 * from the response key into a new struct of the function's answer type, with the return code
 * from the code key, and delivered on the main thread. A network failure, an HTTP error, an
 * undecodable answer or an answer without the struct reaches the function's onError.
 */
public class VolleyRequestExecutor implements FunctionExecutor {
    private static final String TAG = "VolleyRequestExecutor";
    /**
     * This is the per-attempt timeout; UrlConnectionNetwork reads it through getTimeoutMs for both
     * connect and read. The retry policy allows 0 retries, so the backoff multiplier of 1 never
     * takes effect.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Shared by all executors, so packets are numbered 1, 2, 3 and so on in the order requests are
     * built. After Integer.MAX_VALUE the numbers wrap to negative.
     */
    private static final AtomicInteger sRequestId = new AtomicInteger();
    /**
     * Null until the first execute; it is only touched inside the synchronized queue().
     */
    private static RequestQueue sQueue;

    /** One queue for every call; answers are never cached (each call asks the server). */
    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            sQueue = new RequestQueue(new NoCache(), new UrlConnectionNetwork());
            sQueue.start();
        }
        return sQueue;
    }

    @Override
    public void execute(JceFunction<?> function) {
        JceRequest request = new JceRequest(function);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        request.setShouldCache(false);
        Logger.info(TAG, "execute " + function.getServantName() + "." + function.getFuncName() + " -> " + function.getUrl());
        queue().add(request);
    }

    /** One call on the wire; its answer is the decoded struct. */
    static final class JceRequest extends Request<JceStruct> {
        private final JceFunction<?> function;
        private final byte[] body;
        private volatile int code;

        JceRequest(final JceFunction<?> function) {
            // The error listener receives whatever VolleyError the network or the parse step
            // produced, and forwards it to the function after logging.
            super(Method.POST, function.getUrl(), error -> {
                Logger.error(TAG, function.getFuncName() + " failed: " + error);
                function.onError(error);
            });
            this.function = function;
            UniPacket packet = new UniPacket();
            // The body is encoded here, once. Changes made to the request struct after this
            // constructor runs are not sent.
            packet.setRequestId(sRequestId.incrementAndGet());
            packet.setServantName(function.getServantName());
            packet.setFuncName(function.getFuncName());
            packet.put(function.getRequestKey(), function.getRequest());
            this.body = packet.encode();
        }

        @Override
        public String getBodyContentType() {
            // UrlConnectionNetwork sends this value as the Content-Type header of the POST.
            return "application/multipart-formdata";
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected Response<JceStruct> parseNetworkResponse(NetworkResponse response) {
            try {
                UniPacket packet = new UniPacket();
                packet.decode(response.data);
                // A null code key becomes "", and 0 is passed as the fallback for the code.
                String codeKey = function.getCodeKey() == null ? "" : function.getCodeKey();
                // Stored in a volatile field because parsing runs on a Volley worker thread while
                // deliverResponse reads the code on the delivery thread.
                code = packet.getInt(codeKey, 0);
                JceStruct rsp = packet.get(function.getResponseKey(), function.getRspProxy());
                // A packet that decodes but has no struct under the response key is reported as a
                // ServerError carrying the raw response.
                if (rsp == null) {
                    return Response.error(new ServerError(response));
                }
                // The cache entry is null, so nothing from this answer is kept.
                return Response.success(rsp, null);
            } catch (RuntimeException e) {
                // Only RuntimeExceptions from decoding are caught; each becomes a ParseError that
                // reaches the function's onError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JceStruct response) {
            // The code is set before onResponse so the function can read it while handling the
            // answer.
            function.setResponseCode(code);
            function.onResponse(response, false);
        }
    }

    /**
     * Carries a request over HttpURLConnection (Volley's own stacks also carry the legacy Apache
     * HTTP types, which not every platform has): a non-2xx status is a ServerError, a refused
     * connection a NoConnectionError, a timeout a TimeoutError.
     */
    static final class UrlConnectionNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            // Used to compute the network time, in milliseconds, that is recorded in the
            // NetworkResponse.
            long start = System.currentTimeMillis();
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                conn.setConnectTimeout(request.getTimeoutMs());
                conn.setReadTimeout(request.getTimeoutMs());
                conn.setUseCaches(false);
                // getHeaders may throw AuthFailureError, which is passed on unchanged by the catch
                // below.
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                byte[] body = request.getBody();
                // Only requests with a body become POSTs; without one the connection keeps its
                // default method. A JceRequest always has a body.
                if (body != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    conn.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = conn.getResponseCode();
                // For a status of 400 or more the error body is read, otherwise the normal body.
                // getErrorStream may return null, which yields empty data.
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                byte[] data = in == null ? new byte[0] : readAll(in);
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                    // HttpURLConnection lists the status line under a null key; it is skipped so
                    // only real headers are copied. A header with several values becomes several
                    // Header entries.
                    if (h.getKey() != null) {
                        for (String v : h.getValue()) {
                            headers.add(new Header(h.getKey(), v));
                        }
                    }
                }
                NetworkResponse response = new NetworkResponse(status, data, false, System.currentTimeMillis() - start, headers);
                // For example, a 204 is returned with empty data. A 404 throws a ServerError
                // carrying the error body, which goes to the error listener and never reaches
                // parseNetworkResponse.
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                throw new TimeoutError();
            } catch (ConnectException e) {
                throw new NoConnectionError(e);
            } catch (AuthFailureError e) {
                throw e;
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                // Runs on every path, after the body has already been copied into a byte array.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                // Reads until read returns -1; try-with-resources closes the stream even when a
                // read fails.
                while ((n = input.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        }
    }
}

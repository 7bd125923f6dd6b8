/*
 * Stands in for the object-store client SDK (not on Maven Central). Requests go over HTTP to
 * endpoint/bucket/objectKey (path style): a put sends the file's bytes with PUT, a removal sends
 * DELETE, an existence check sends HEAD; each is signed by the app's credential provider. Only a
 * loopback endpoint is contacted: any other host fails at once with a ClientException.
 * Asynchronous calls run on a worker thread, which also calls the callbacks.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "oss-client");
        t.setDaemon(true);
        return t;
    });

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Returns nothing here, unlike the SDK, whose asynchronous calls return an OSSAsyncTask that
     * can be waited on or cancelled; the delete below works the same way.
     */
    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        WORKER.execute(() -> {
            try {
                File file = new File(request.getUploadFilePath());
                int status = send("PUT", request.getBucketName(), request.getObjectKey(), file, request);
                callback.onSuccess(request, new PutObjectResult(status));
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            }
        });
    }

    @Override
    public boolean doesObjectExist(String bucketName, String objectKey) throws ClientException, ServiceException {
        try {
            send("HEAD", bucketName, objectKey, null, null);
            return true;
        } catch (ServiceException e) {
            if (e.getStatusCode() == 404) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public void asyncDeleteObject(final DeleteObjectRequest request,
                                  final OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        WORKER.execute(() -> {
            try {
                int status = send("DELETE", request.getBucketName(), request.getObjectKey(), null, null);
                callback.onSuccess(request, new DeleteObjectResult(status));
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            }
        });
    }

    /** Sends one request; returns the 2xx status, or throws. */
    private int send(String method, String bucket, String key, File body, PutObjectRequest progressOf)
            throws ClientException, ServiceException {
        String contentType = body == null ? "" : "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String resource = "/" + bucket + "/" + key;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(endpoint + "/" + Uri.encode(bucket) + "/" + Uri.encode(key, "/"));
            if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                throw new ClientException("endpoint " + endpoint + " is not on this machine");
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            // The timeouts are fixed at 15 seconds, whereas the SDK takes them from a
            // ClientConfiguration, which this constructor has no parameter for.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Date", date);
            if (credentialProvider instanceof OSSCustomSignerCredentialProvider) {
                String toSign = method + "\n\n" + contentType + "\n" + date + "\n" + resource;
                connection.setRequestProperty("Authorization",
                        ((OSSCustomSignerCredentialProvider) credentialProvider).signContent(toSign));
            }
            if (body != null) {
                long total = body.length();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(total);
                try (InputStream in = new FileInputStream(body); OutputStream out = connection.getOutputStream()) {
                    byte[] buf = new byte[8192];
                    long sent = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        sent += n;
                        if (progressOf != null && progressOf.getProgressCallback() != null) {
                            progressOf.getProgressCallback().onProgress(progressOf, sent, total);
                        }
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new ServiceException(status, method + " " + resource + " answered " + status);
            }
            return status;
        } catch (IOException | RuntimeException e) {
            throw new ClientException(method + " " + resource + " failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Rewrites each outgoing request that has a body and no Content-Encoding header. It logs the URL,
 * adds a maimaiSign header from RequestHelper.buildSignature, sets JSON content type and gzip
 * encoding headers, and rebuilds the body before proceeding. Requests without a body, or already
 * carrying Content-Encoding, pass through untouched.
 */
package tv.master.common.net;

import com.duowan.ark.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class GzipRequestInterceptor implements Interceptor
{
    public static final String TAG = "GzipInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request originalRequest = chain.request();
        if (originalRequest.body() != null
                && originalRequest.header("Content-Encoding") == null)
        {
            Logger.info(TAG, originalRequest.url().toString());
            // The signature is rebuilt for every request, so it reflects the login state at send
            // time.
            Response response = chain.proceed(originalRequest.newBuilder()
                    .header("maimaiSign", RequestHelper.buildSignature())
                    .header("Content-Type", "application/json;charset=UTF-8")
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), gzipBody(originalRequest.body()))
                    .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),bodyToString(originalRequest.body()))).build());
            return response;
        } else {
            return chain.proceed(originalRequest);
        }
    }

    private RequestBody gzipBody(final RequestBody body)
    {
        return new GzipRequestBody(this,body);
    }

    // Reads the whole body as text; null gives "", a write failure keeps the fallback text
    private String bodyToString(final RequestBody request){
        String dataString = "did not work" ;

        try {
            final Buffer buffer = new Buffer();

            if(request != null) {
                request.writeTo(buffer);
                dataString = buffer.readUtf8();
            } else
                dataString="";
        } catch (final IOException e) {

        }
        return dataString;
    }
}

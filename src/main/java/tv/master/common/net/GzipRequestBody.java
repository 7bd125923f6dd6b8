/*
 * Wraps another request body so that the bytes it writes pass through a gzip sink, while reporting
 * the wrapped body's media type unchanged. GzipRequestInterceptor creates it in gzipBody.
 */
package tv.master.common.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

// Writes the wrapped body through a gzip sink; the compressed length is unknown up front
class GzipRequestBody extends RequestBody
{
    final GzipRequestInterceptor interceptor;
    final RequestBody delegate;

    GzipRequestBody(GzipRequestInterceptor interceptor, RequestBody delegate)
    {
        this.interceptor = interceptor;
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType()
    {
        return delegate.contentType();
    }

    @Override
    public long contentLength()
    {
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException
    {
        // Closing flushes the buffer and finishes the gzip stream; without it the compressed
        // output would be incomplete.
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        delegate.writeTo(gzipSink);
        gzipSink.close();
    }

}

/*
 * Passes each HTTP log line to OkHttp's platform logger at INFO level, with no exception attached.
 */
package tv.master.common.net;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogger implements HttpLoggingInterceptor.Logger
{
    @Override
    public void log(String message)
    {
        Platform.get().log(Platform.INFO, message, null);
    }
}

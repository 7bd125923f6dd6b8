/*
 * Performs the blocking HTTP GET that SvgaDownloader starts on a new thread for the SVGA parser.
 * The response body stream goes to the parser's complete callback, and any IOException goes to its
 * failure callback.
 */
package com.dallevex.keke.module.gifs;

import com.duowan.ark.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class DownloadTask implements Runnable {
    final URL url;
    final Function1<? super InputStream, Unit> onSuccess;
    final Function1<? super Exception, Unit> onError;
    final SvgaDownloader owner;

    DownloadTask(SvgaDownloader svgaDownloader, URL url, Function1<? super InputStream, Unit> complete, Function1<? super Exception, Unit> failure) {
        this.owner = svgaDownloader;
        this.url = url;
        this.onSuccess = complete;
        this.onError = failure;
    }

    @Override
    public void run() {
        Logger.debug("gift.anim", "setFileDownloader.resume");
        // A new OkHttpClient is built for each download, so no connection pool or cache is shared
        // between tasks.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        try {
            Response response = client.newCall(request).execute();
            // A non-2xx status is turned into an IOException so it takes the same onError path as
            // a network failure. The response is closed first because its body will not be read.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected HTTP status " + response.code());
            }
            // The stream is passed on still open, and this method does not close it on success.
            onSuccess.invoke(response.body().byteStream());
        } catch (IOException e) {
            e.printStackTrace();
            onError.invoke(e);
        }
    }
}

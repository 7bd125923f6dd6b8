package com.dallevex.keke.module.gifs;

import com.duowan.ark.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.ak;
import okhttp3.an;
import okhttp3.as;

/**
 * Blocking download that runs on the thread started by SvgaDownloader.
 */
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
        ak client = new ak();
        an request = new an.a()
                .a(url)
                .a()
                .d();

        // Only IOException reaches onError. Any other exception ends the thread without calling
        // either callback.
        try {
            as response = client.a(request).b();
            onSuccess.invoke(response.h().d());
        } catch (IOException e) {
            e.printStackTrace();
            onError.invoke(e);
        }
    }
}

/*
 * File downloader plugged into SVGAParser. For each URL it starts a new thread that runs
 * DownloadTask, passing through the parser's complete and failure callbacks.
 */
package com.dallevex.keke.module.gifs;

import com.opensource.svgaplayer.SVGAParser;

import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SvgaDownloader extends SVGAParser.FileDownloader {
    @Override
    public void resume(URL url, Function1<? super InputStream, Unit> complete, Function1<? super Exception, Unit> failure) {
        new Thread(new DownloadTask(this, url, complete, failure)).start();
    }
}

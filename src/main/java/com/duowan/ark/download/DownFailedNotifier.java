/*
 * Runnable posted to the main thread by InstallResultHandler to pass a download failure's code,
 * URL and file to the caller's callback.
 */
package com.duowan.ark.download;

import java.io.File;

class DownFailedNotifier implements Runnable {

    final InstallResultHandler handler;
    final int code;
    final String url;
    final File file;

    DownFailedNotifier(InstallResultHandler handler, int code,
                            String url, File file) {
        this.handler = handler;
        this.code = code;
        this.url = url;
        this.file = file;
    }

    @Override
    public void run() {
        handler.callback.onDownFailed(code, url, file);
    }
}

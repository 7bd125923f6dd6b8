/*
 * Runnable posted to the main thread to tell the caller's callback that installing failed.
 */
package com.duowan.ark.download;

class InstallFailedNotifier implements Runnable {

    final InstallResultHandler handler;

    InstallFailedNotifier(InstallResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.callback.onInstallFailed();
    }
}

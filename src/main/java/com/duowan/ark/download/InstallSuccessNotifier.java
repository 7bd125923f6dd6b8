/*
 * Runnable posted to the main thread to tell the caller's callback that installing succeeded.
 */
package com.duowan.ark.download;

class InstallSuccessNotifier implements Runnable {

    final InstallResultHandler handler;

    InstallSuccessNotifier(InstallResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.callback.onSuccess();
    }
}

/*
 * Delivers the final outcome of a file response to its owning FileResponseHandler as a Runnable,
 * so the callback runs on whichever thread executes it. A null error selects onSuccess and any
 * other value selects onFailure; both receive the owner's own mFile.
 */
package com.duowan.ark.util.download;

import java.util.Map;

class ResultDispatchRunnable implements Runnable {
    final AsyncClient.FileResponseHandler owner;
    final Throwable  		finalError;
    final int				statusCode;
    final Map 				headers;

    ResultDispatchRunnable(AsyncClient.FileResponseHandler owner, Throwable finalError, int statusCode, Map headers) {
        this.owner = owner;
        this.finalError = finalError;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (null == finalError) {
            owner.onSuccess(statusCode, headers, owner.mFile);
        } else {
            owner.onFailure(statusCode, headers, finalError, owner.mFile);
        }
    }
}

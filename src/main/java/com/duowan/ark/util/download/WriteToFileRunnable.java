/*
 * Captures one response's status, headers and body so that the owner's writeToFile runs later, on
 * whatever thread executes this Runnable, instead of on the thread that received the response.
 */
package com.duowan.ark.util.download;

import java.util.Map;

class WriteToFileRunnable implements Runnable {
    final AsyncClient.FileResponseHandler owner;
    final int				statusCode;
    final Map 				headers;
    final byte[] 			responseBody;

    WriteToFileRunnable(AsyncClient.FileResponseHandler owner, int statusCode, Map headers, byte[] responseBody) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.headers = headers;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        owner.writeToFile(statusCode, headers, responseBody);
    }
}

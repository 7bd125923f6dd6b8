/*
 * Adapts HttpClient's handler interface to an AsyncClient.ResponseHandler. Each success or failure
 * callback is passed straight through, with the same status code, headers, body and exception, so
 * code written against the response handler can be driven by HttpClient results.
 */
package com.duowan.ark.util.download;

import com.duowan.ark.http.HttpClient;

import java.util.List;
import java.util.Map;

class HttpHandlerAdapter implements HttpClient.HttpHandler {
    final AsyncClient 		client;
    final AsyncClient.ResponseHandler 	handler;

    HttpHandlerAdapter (AsyncClient client, AsyncClient.ResponseHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] responseBody) {
        handler.onSuccess(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Map<String, List<String>> headers, byte[] errorResp, Exception e) {
        handler.onFailure(statusCode, headers, errorResp, e);
    }
}

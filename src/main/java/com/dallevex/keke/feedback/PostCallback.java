/*
 * Response handler for feedback POSTs. It forwards the body text or a built error message to the
 * request's onResult, then clears the request's httpTask so a later requestPost is not dropped as
 * pending.
 */
package com.dallevex.keke.feedback;

import com.duowan.ark.util.download.AsyncClient;

import java.util.List;
import java.util.Map;

class PostCallback implements AsyncClient.ResponseHandler {

    final BaseFeedbackRequest request;
    final AsyncClient.RequestParams params;

    PostCallback(BaseFeedbackRequest request, AsyncClient.RequestParams params) {
        this.request = request;
        this.params = params;
    }

    @Override
    public void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] body) {
        // A null body becomes an empty message, and other bodies are decoded with the platform
        // default charset.
        request.onResult(true, params, body == null ? "" : new String(body));
        // httpTask is cleared only after onResult, so a request started from inside onResult still
        // sees the old task as pending.
        request.httpTask = null;
    }

    @Override
    public void onFailure(int statusCode, Map<String, List<String>> headers, byte[] body, Throwable throwable) {
        request.onResult(false, params, request.buildErrorMessage(statusCode, throwable));
        request.httpTask = null;
    }
}

/*
 * Response handler for feedback GETs that also times the request. On success it reports the
 * milliseconds elapsed since doGet under the request's url, then forwards the body to onResult and
 * clears httpTask. Failures are forwarded without timing.
 */
package com.dallevex.keke.feedback;

import com.duowan.ark.util.StringUtil;
import com.duowan.ark.util.download.AsyncClient;
import com.dallevex.keke.LoginHelper;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.List;
import java.util.Map;

class TimedGetCallback implements AsyncClient.ResponseHandler {
    final BaseFeedbackRequest request;
    final long startTime;
    final AsyncClient.RequestParams params;

    TimedGetCallback(BaseFeedbackRequest request, long startTime, AsyncClient.RequestParams params) {
        this.request = request;
        this.startTime = startTime;
        this.params = params;
    }

    @Override
    public void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] body) {
        // Timing is reported only when setUrl supplied a non-empty url.
        if(!StringUtil.isNullOrEmpty(request.url)){
            // Example: a start at 1000 ms and an answer at 1350 ms give 350, which is reported. A
            // result of 0, a negative result or 60000 and above is skipped.
            final int costTime = (int) (System.currentTimeMillis() - startTime);
            if (costTime > 0 && costTime < 60000) {
                HiidoSDK.instance().reportCountEvent(LoginHelper.getLoginUid(), request.url, costTime, null);
            }
        }
        request.onResult(true, params, body == null ? "" : new String(body));
        // Cleared after onResult, as in PostCallback, so a request started inside onResult still
        // finds the old task pending.
        request.httpTask = null;
    }

    @Override
    public void onFailure(int statusCode, Map<String, List<String>> headers, byte[] body, Throwable throwable) {
        request.onResult(false, params, request.buildErrorMessage(statusCode, throwable));
        request.httpTask = null;
    }
}

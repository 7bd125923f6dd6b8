/*
 * Base for feedback HTTP calls against one base URL. requestGet and requestPost start a GET or
 * POST through the app's shared async client unless one is already pending, and subclasses receive
 * the outcome in onResult. httpTask holds the pending call; TimedGetCallback and PostCallback
 * clear it after reporting, which lets the next unforced request run.
 */
package com.dallevex.keke.feedback;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.http.HttpTask;
import com.duowan.ark.util.download.AsyncClient;

public abstract class BaseFeedbackRequest {

    private final int timeoutMs = 60*1000;

    private String baseUrl;

    HttpTask httpTask;

    /**
     * Separate from baseUrl and set only through setUrl. TimedGetCallback reads it as the event
     * name for timing reports.
     */
    String url;

    public BaseFeedbackRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setUrl(String url){
        this.url = url;
    }

    /**
     * While a call is pending and forceFetchData is false, the new request is silently dropped.
     * With force, the pending call is cancelled and replaced.
     */
    public void requestGet(final AsyncClient.RequestParams params, boolean forceFetchData) {
        if(httpTask==null){
            doGet(params);
        } else if(forceFetchData){
            httpTask.cancel();
            doGet(params);
        }
    }

    public void requestPost(final AsyncClient.RequestParams params,boolean forceFetchData){
        if(httpTask==null){
            doPost(params);
        }else if(forceFetchData){
            httpTask.cancel();
            doPost(params);
        }
    }

    protected void doGet(AsyncClient.RequestParams params){
        final long startTime = System.currentTimeMillis();

        httpTask = BaseApp.gAsyncHttpClient.get(baseUrl, params,
                new TimedGetCallback(this, startTime, params));
    }

    /**
     * Example: status 500 with an exception message "timeout" gives "timeout statusCode: 500". A
     * null throwable or a null message gives " statusCode: 500".
     */
    String buildErrorMessage(int statusCode, Throwable throwable) {
        String s = "";
        if (throwable != null) {
            s = throwable.getMessage();
        }
        if (s == null) {
            s = "";
        }
        s += " statusCode: " + statusCode;
        return s;
    }

    /**
     * The response callbacks call this before they clear httpTask.
     */
    protected abstract void onResult(boolean success, AsyncClient.RequestParams params, String message);

    protected void doPost(AsyncClient.RequestParams params){
        httpTask = BaseApp.gAsyncHttpClient.post(baseUrl,
                params, new PostCallback(this, params));
    }
}

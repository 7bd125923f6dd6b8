package com.dallevex.keke.module.wallet;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;

class PayWebViewClient extends WebViewClient {
    final MaiMaiPayActivity activity;

    PayWebViewClient(MaiMaiPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page that has a certificate error is not shown.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.payType.equalsIgnoreCase("Weixin")) {

            if (url.indexOf("weixin://wap/pay") != -1) {
                Intent wxIntent = new Intent();
                wxIntent.setAction(Intent.ACTION_VIEW);
                wxIntent.setData(Uri.parse(url));
                activity.startActivity(wxIntent);
                activity.finish();
            } else {
                view.loadUrl(url);
            }
        } else if (activity.payType.equalsIgnoreCase("Zfb")) {

            // "http" is a prefix of "https", so the first test alone matches both schemes; other
            // schemes load nothing in this branch.
            if(url.startsWith("http") || url.startsWith("https")){
                // Let the Alipay SDK take over the page; load it here only if it does not
                PayTask alipay = new PayTask(activity);
                boolean isIntercepted =alipay.payInterceptorWithUrl(url, true, new PayResultCallback(this));

                if(!isIntercepted) {
                    view.loadUrl(url);
                }
            }

        }



        // Returning true tells the WebView not to load the URL itself, so the only loads are the
        // explicit loadUrl calls above; with any other payType nothing is loaded.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissPregress();
    }
}

/*
 * Shows a payment page in a WebView, with the URL and payment type taken from the launching
 * intent's "pay_url" and "pay_type" extras. onCreate reads the extras, and initViews then sets the
 * header title from the type, configures the WebView, shows progress and loads the URL.
 * PayWebViewClient reads payType to decide how each later navigation is handled, and it hides the
 * progress when a page finishes. Back steps through web history before leaving, and onDestroy
 * tears the WebView down.
 */
package com.dallevex.keke.module.wallet;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.HeadView;

public class MaiMaiPayActivity extends BaseActivity {

    private String payUrl;
    public static final String PAY_URL_KEY = "pay_url";
    public static final String PAY_TYPE_KEY = "pay_type";
    private HeadView headView;
    private WebView webView;
    /**
     * Package-visible because PayWebViewClient branches on it for every URL it intercepts.
     */
    String payType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_pay);
        // Extras must be read first, because initViews picks the title from payType and loads
        // payUrl.
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        headView = (HeadView) findViewById(R.id.web_head);
        webView = (WebView) findViewById(R.id.webview);

        // Only "Weixin" and "Zfb", compared case-insensitively, change the title; any other or
        // missing type keeps the title the layout already shows.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equalsIgnoreCase("Weixin")) {
                headView.setTitleText(BaseApp.gContext.getString(R.string.weixin_pay));
            } else if (payType.equalsIgnoreCase("Zfb")) {
                headView.setTitleText(BaseApp.gContext.getString(R.string.zfb_pay));
            }
        }
        initWebSettings();
        setWebClients();
        // PayWebViewClient.onPageFinished dismisses this progress once a page has loaded.
        showPregress();
        // Nothing is loaded when the extra is missing or empty.
        if (!TextUtils.isEmpty(payUrl)) {
            webView.loadUrl(payUrl);
        }
    }

    private void readIntentExtras() {
        // getStringExtra returns null for an absent key, so either field can be null after this.
        if (this.getIntent() != null) {
            payUrl = getIntent().getStringExtra(PAY_URL_KEY);
            payType = getIntent().getStringExtra(PAY_TYPE_KEY);
        }
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        //禁止file
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        // Every load bypasses the HTTP cache and goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // The file-URL access setters exist only from API 16 and mixed-content mode only from API
        // 21, hence the version checks.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, an https page may not load any http subresource.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Removes any objects registered under these three names from the page's JavaScript on
        // every version above Honeycomb.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void setWebClients() {
        // Uses the default chrome client. Navigation decisions live in PayWebViewClient, which
        // holds this activity so it can start intents and finish it.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PayWebViewClient(this));;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the WebView's own pause state in step with the activity's.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onBackPressed() {
        // webView is set to null in onDestroy, hence the null check.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its layout, switched to a blank page and stopped, and then
        // loses both clients so no callback reaches this activity. Only then is it destroyed, and
        // all of this runs before super.onDestroy.
        if (null != webView) {
                webView.clearHistory();
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                webView.loadUrl("about:blank");
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

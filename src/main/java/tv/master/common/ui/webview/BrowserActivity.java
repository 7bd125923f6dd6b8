/*
 * Shows one web page in a WebView with a title bar, back and close buttons, a progress bar and an
 * image overlay, taking the title and URL from intent extras. onCreate reads the extras first,
 * then wires the views, WebView settings and helper listeners, writes login cookies for the
 * configured domain and finally loads the URL. The helper listeners reach back into this
 * activity's package-visible fields, so titleView, webImageView, progressBar and title must be set
 * before the page starts loading. onDestroy tears the WebView down and sets it to null.
 */
package tv.master.common.ui.webview;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.UdbModule;

import java.util.Locale;

import tv.master.common.R;
import tv.master.common.base.BaseActivity;
import tv.master.common.net.RequestHelper;

public class BrowserActivity extends BaseActivity {

    private WebView webView;
    /**
     * Package-visible so that ProgressChromeClient can write the page title into it.
     */
    TextView titleView;
    private ImageButton backButton;
    private ImageButton closeButton;

    /**
     * Read by ImageDownloadListener, which shows or hides it for each download.
     */
    ImageView webImageView;
    ProgressBar progressBar;

    /**
     * Title from the intent. When it is empty, ProgressChromeClient falls back to the page's own
     * title.
     */
    String title;

    /**
     * Start URL from the intent. Cookies are also written against this URL.
     */
    String url;

    /**
     * Intent extra keys that callers use to pass the title and the URL.
     */
    public static final String MASTER_TV_WEB_TITLE = "master_tv_web_title";
    public static final String MASTER_TV_WEB_Url = "master_tv_web_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_webview);
        // The extras must be read first, because initViews uses title and url.
        initIntentData();
        initViews();

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.comm_title_tv);
        backButton = (ImageButton) findViewById(R.id.comm_back_btn);
        closeButton = (ImageButton) findViewById(R.id.comm_close_btn);
        webView = (WebView) findViewById(R.id.webview);
        webImageView = (ImageView) findViewById(R.id.web_img);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        backButton.setOnClickListener(new BackClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));

        initWebSettings();

        initWebClients();

        // Cookies are written before loadUrl so that the first request for the page can carry
        // them.
        syncCookies(this, url);

        // With no URL extra, nothing is loaded and the WebView stays empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initIntentData() {
        if (getIntent() != null) {
            // Callers must start this activity with extras, because getExtras is used without a
            // null check. With no intent at all, both fields stay null.
            this.title = getIntent().getExtras().getString(MASTER_TV_WEB_TITLE);
            this.url = getIntent().getExtras().getString(MASTER_TV_WEB_Url);
        }
    }

    private void initWebSettings() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        // Pages are always fetched from the network and never served from the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(true);
        // File access from file URLs can only be set from API 16 onward, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // 5.0起禁止http/https混合加载
        }
        if (Build.VERSION.SDK_INT > 11) {
            // 移除系统注入的 JS 接口,防止被利用
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void initWebClients() {
        webView.setDownloadListener(new ImageDownloadListener(this));

        webView.setWebChromeClient(new ProgressChromeClient(this));

        // clearCache(true) empties this WebView's cache, including its files on disk, which
        // matches LOAD_NO_CACHE.
        webView.clearCache(true);

        webView.setWebViewClient(new WebViewClient() {

            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
            }
        });
    }

    /**
     * Acts only when a user is logged in, so a logged-out session leaves the cookie store
     * untouched. Every cookie is cleared first, so afterward the store holds only the four cookies
     * below, and those are written only when the URL's host lies under the configured domain.
     */
    private void syncCookies(Context context, String url) {
        try {
            String domain;

            // Debuggable builds use the test domain string resource; all other builds use the
            // release one.
            if (Ark.debuggable()) {
                domain = BaseApp.gContext.getString(R.string.test_h5_domain);
            } else {
                domain = BaseApp.gContext.getString(R.string.h5_domain);
            }

            if (LoginHelper.isLoggedIn()) {
                Logger.debug("webview: webView.syncCookie.url", url);

                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();

                cookieManager.setAcceptCookie(true);
                // Clearing before writing drops cookies left by any earlier account.
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                String oldCookie = cookieManager.getCookie(url);
                if (oldCookie != null) {
                    // 只记录长度,避免把登录凭证写进日志
                    Logger.debug("webview: webView.syncCookieOutter.oldCookie", "length=" + oldCookie.length());
                }

                // Each value gets this suffix. For example, uid 123 with domain d gives
                // udb_uid=123;domain=d;path=/.
                String cookieOutter = ";domain=" + domain + ";path=/";
                // The host check keeps these login values off pages outside the configured domain.
                if (LoginHelper.isLoggedIn() && isHostInDomain(url, domain)) {
                    cookieManager.setCookie(url, "udb_uid=" + LoginHelper.getLoginUid() + cookieOutter);
                    cookieManager.setCookie(url, "udb_passport=" + LoginHelper.getToken() + cookieOutter);
                    cookieManager.setCookie(url, "udb_version=" + UdbModule.SDK_VERSION + cookieOutter);
                    cookieManager.setCookie(url, "utoken=" + RequestHelper.buildSignature() + cookieOutter);
                }

                // Below API 21, cookies are persisted through CookieSyncManager.sync; from API 21,
                // flush does the same job.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }

                // As with the old cookie, only the length is logged, never the value.
                String newCookies = cookieManager.getCookie(url);
                if (newCookies != null) {
                    Logger.debug("webview: webView.syncCookie.newCookie", "length=" + newCookies.length());
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the page still loads, only without these
            // cookies.
            Logger.debug("webview: webView.syncCookie failed", e);
        }
    }

    /**
     * Returns true when the URL's host equals the domain or is a subdomain of it, ignoring case
     * and a leading dot. Host m.example.com with domain .EXAMPLE.com gives true, while
     * notexample.com gives false because the match needs a dot before the domain.
     */
    private static boolean isHostInDomain(String url, String domain) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        String d = domain.trim().toLowerCase(Locale.US);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        return !d.isEmpty() && (host.equals(d) || host.endsWith("." + d));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's processing along with the activity; onResume resumes it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history, and the activity closes only from the first
        // page. The null check covers calls that arrive after onDestroy.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The order matters: the view is detached from its parent and blanked, its clients are
        // cleared so its listeners no longer touch this activity's views, and then it is destroyed
        // and set to null.
        if (webView != null) {
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

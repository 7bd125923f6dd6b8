/*
 * Shows a web-based slide verification step during login. onCreate sets a title from the pending
 * verify prompt, fills a bundled HTML template with the Base64-decoded verify data and loads it
 * into a WebView. The page reports back through a JavaScript bridge, and a successful result is
 * posted to the UI thread and sent with slideLogin. Auth SDK events reach this page only between
 * onResume and onPause. All inputs are static pending fields on UdbModule, and onCreate reads
 * pendingVerify without a null check, so it must be set before this activity starts.
 */
package tv.master.user.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.dallevex.keke.UdbModule;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import tv.master.common.base.BaseActivity;
import tv.master.user.R;

public class LoginWebVerify extends BaseActivity {

    TextView titleView4;

    WebView webView;

    /**
     * Encoding declared to loadDataWithBaseURL for the filled page.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * A single watcher serves the whole lifetime, so the same object is added in onResume and
     * removed in onPause.
     */
    private EventWatcher eventWatcher = new WebVerifyEventWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_web_verify);
        webView = findViewById(R.id.ua_web_verify_webview);
        titleView4 = findViewById(R.id.ua_fragment_verify_txt_title);

        // The title joins the prompt title and the prompt content with one space.
        titleView4.setText(UdbModule.pendingVerify.promptTitle + " " + UdbModule.pendingVerify.promptContent);

        loadVerifyPage();
    }

    /**
     * Reads a raw resource line by line with the platform default charset and joins the lines
     * without separators. It returns null if opening or reading throws, because the exception is
     * only printed.
     */
    public static String readRawResource(Context context , int resid) {
        InputStream is = null;
        BufferedReader reader = null;
        String res = null;
        try {
            is = context.getResources().openRawResource(resid);
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line = "";

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            res = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(is != null){
                    is.close();
                }

                if( reader != null){
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }


    private void loadVerifyPage() {
        String data = readRawResource(this, R.raw.ua_wv);
        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException.
        byte[] decode = Base64.decode(UdbModule.pendingVerify.data,0);
        // new String(byte[]) decodes with the platform default charset.
        String decodedData = new String(decode);
        // the raw page is a format template filled with the decoded verify data
        String format = "" + data;
        // String.format fills the template's format specifiers with the decoded data, so any
        // literal percent sign in the template must be written as %% or formatting throws.
        String dataFill = String.format(format, decodedData);
        // Caching is off so that each load shows the page just built.
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        JsBridge jsBridge = new JsBridge();
        // The bridge is exposed to page script as WebBridge, and JavaScript is enabled before
        // loading so the script can call it.
        webView.addJavascriptInterface(jsBridge, "WebBridge");
        webView.getSettings().setJavaScriptEnabled(true);
        // A null base URL loads the markup as inline data.
        webView.loadDataWithBaseURL(null,dataFill, "text/html", CHARSET, null);
    }

    class JsBridge {
        /**
         * Keeps the outer activity reachable for VerifyResultRunnable.
         */
        final LoginWebVerify owner = LoginWebVerify.this;

        // called by name from the page script
        @JavascriptInterface
        public void a(final String result , boolean success) {
            // Bridge calls arrive on a WebView background thread, so the result is posted to the
            // view's thread instead of being handled here; a call with success false is dropped.
            if (success) {
                webView.post(new VerifyResultRunnable(this, result));
            }
        }

        @Override
        @JavascriptInterface
        public String toString() {
            // Also exposed to script, this returns a fixed label instead of the default identity
            // string.
            return "injectedObject";
        }
    }

    /**
     * Sends the slide result with the pending token and the SHA-1 of the pending username.
     */
    public void onSlideVerified(String base64) {
        LoginProxy.getInstance().slideLogin(UdbModule.pendingToken, Sha1Util.SHA1(UdbModule.pendingUsername), base64);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adding here and removing in onPause means events that arrive while the page is paused
        // are not seen by it.
        LoginProxy.getInstance().addEventWatcher(eventWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(eventWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UdbModule.resetVerify();
    }

    /**
     * For a login event, stores the uid as verifyTime when present, stores the returned passport
     * as the pending token, then toasts success when uiAction is 0 and the description otherwise.
     */
    void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if(event instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent e = (AuthEvent.LoginEvent)event;
            if(e.getUid()!=null) {
                // Long.valueOf throws NumberFormatException if the uid is not numeric.
                UdbModule.verifyTime = Long.valueOf(e.getUid());
            }
            // This is assigned even when uiAction reports failure, so the shared token always
            // holds the latest passport.
            UdbModule.pendingToken = e.passport;
            if (((AuthEvent.LoginEvent) event).uiAction ==0) {
                UdbModule.showToast("登录成功");
            } else {
                UdbModule.showToast("登录失败:" + ((AuthEvent.LoginEvent) event).description);
            }
        } else if(event instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeout = (AuthEvent.TimeoutEvent)event;

        }
    }
}

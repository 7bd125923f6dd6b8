/*
 * Starts BrowserActivity with a title and a URL in its intent extras. It checks that the title
 * view shows the title and that the WebView's last loaded URL is the one given. With no @Config
 * application, the activity runs under the app's own Application.
 */
package tv.master.common.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.master.common.R;

/**
 * The in-app browser, started under the app's own Application, opens the page named in its intent
 * under the title it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Robolectric's shadow WebView records this URL without fetching it, so no server has to
     * listen there.
     */
    private static final String URL = "http://127.0.0.1:8089/help/index.html";

    @Test
    public void showsTitleAndLoadsUrlFromIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.putExtra(BrowserActivity.MASTER_TV_WEB_TITLE, "帮助中心");
        intent.putExtra(BrowserActivity.MASTER_TV_WEB_Url, URL);

        // setup() runs create, start and resume, so the page load has been issued before the
        // checks.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.comm_title_tv);
        assertEquals("帮助中心", title.getText().toString());
        WebView webView = activity.findViewById(R.id.webview);
        // getLastLoadedUrl is the argument of the latest loadUrl call on this WebView.
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }
}

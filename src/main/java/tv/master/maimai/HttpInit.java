/*
 * Passes the given Android context to the static HttpClient.init.
 */
package tv.master.maimai;

import android.content.Context;

import com.duowan.ark.http.HttpClient;

public class HttpInit {
    public static void init(Context context) {
        HttpClient.init(context);
    }
}

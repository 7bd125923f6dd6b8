/*
 * Holds the fallback base URL, read once from a string resource at class initialization, so
 * BaseApp.gContext must be set before first use.
 */
package tv.master.common.net;

import com.duowan.ark.app.BaseApp;

import tv.master.common.R;

public class UrlConstants {

    public static final String preUrl = BaseApp.gContext.getResources().getString(R.string.pre_url_);

}

/*
 * Stands in for the Umeng share SDK (share and social sign-in are not rebuilt here): the screen the WeChat app calls back into.
 * No WeChat app is on this machine, so nothing ever calls it; if opened, it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

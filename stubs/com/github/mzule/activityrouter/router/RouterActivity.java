/*
 * Stands in for the activity-router library's link activity (not on Maven Central): the manifest
 * gives it the app's router scheme, and it hands a link that comes from outside (a VIEW intent) to
 * Routers.open, as a link opened inside the app goes, then finishes.
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class RouterActivity extends Activity {
    private static final String TAG = "RouterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri == null || !Routers.open(this, uri.toString())) {
            Log.w(TAG, "no route for " + uri);
        }
        finish();
    }
}

package com.dallevex.keke.monitor;

import android.app.Application;
import android.content.Context;

import com.duowan.ark.util.Logger;
import com.squareup.leakcanary.LeakCanary;

/**
 * Installs the leak watcher in debuggable builds and hands its RefWatcher to the listener. The
 * analyzer's own process gets nothing; a watcher that can't be installed is only logged, since it
 * is a debugging aid.
 */
public class LeakCanaryInstaller {

    private static final String TAG = "LeakCanaryInstaller";

    public void install(Context context, AnalysisResultListener listener) {
        try {
            if (LeakCanary.isInAnalyzerProcess(context)) {
                return;
            }
            listener.onAnalysisResult(LeakCanary.install((Application) context.getApplicationContext()));
        } catch (Throwable e) {
            Logger.error(TAG, "leak watcher not installed: " + e);
        }
    }
}

/*
 * Receives the leak watcher once LeakCanary setup reports it and stores it in KekeApplication's
 * static refWatcher, where getRefWatcher reads it.
 */
package com.dallevex.keke.application;

import com.dallevex.keke.monitor.AnalysisResultListener;

class RefWatcherCallback implements AnalysisResultListener {

    final KekeApplication application;

    RefWatcherCallback(KekeApplication application) {
        this.application = application;
    }

    @Override
    public void onAnalysisResult(com.squareup.leakcanary.RefWatcher refWatcher) {
        KekeApplication.refWatcher = refWatcher;
    }
}

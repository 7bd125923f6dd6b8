/*
 * Single-method callback that hands a LeakCanary RefWatcher to the implementer.
 */
package com.dallevex.keke.monitor;

import com.squareup.leakcanary.RefWatcher;

public interface AnalysisResultListener {
    void onAnalysisResult(RefWatcher result);
}

package com.dallevex.keke.monitor;

import com.squareup.a.b;

/**
 * Called with each analysis result.
 */
public interface AnalysisResultListener {
    void onAnalysisResult(b result);
}

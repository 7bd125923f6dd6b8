/*
 * Stands in for the object-store client SDK (not on Maven Central): bytes sent so far of an upload.
 */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}

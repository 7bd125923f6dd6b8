/*
 * Stands in for the object-store client SDK (not on Maven Central): the store's answer to a removal.
 */
package com.alibaba.sdk.android.oss.model;

public class DeleteObjectResult {
    private final int statusCode;

    public DeleteObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

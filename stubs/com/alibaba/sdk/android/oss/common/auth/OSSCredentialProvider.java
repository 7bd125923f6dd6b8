/*
 * Stands in for the object-store client SDK (not on Maven Central): what signs the client's requests.
 */
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}

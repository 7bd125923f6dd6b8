/*
 * Stands in for the object-store client SDK (not on Maven Central): a signer the app writes itself; it turns the
 * string to sign into the Authorization header value.
 */
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider implements OSSCredentialProvider {
    public abstract String signContent(String content);
}

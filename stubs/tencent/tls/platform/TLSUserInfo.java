/*
 * Stands in for the Tencent TLS account SDK's TLSUserInfo (the account service isn't rebuilt; the
 * app signs in to IM with its own server's sign): an account kept on the device.
 */
package tencent.tls.platform;

public class TLSUserInfo {
    public String identifier;
}

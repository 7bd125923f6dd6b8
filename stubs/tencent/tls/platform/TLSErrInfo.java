/*
 * Stands in for the Tencent TLS account SDK's TLSErrInfo (the account service isn't rebuilt): why a
 * TLS call failed.
 */
package tencent.tls.platform;

public class TLSErrInfo {
    final int code;
    final String msg;

    TLSErrInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

/*
 * Stands in for the Tencent TLS account SDK's TLSRefreshUserSigListener (the account service isn't
 * rebuilt): the result of refreshing an account's sign.
 */
package tencent.tls.platform;

public interface TLSRefreshUserSigListener {
    void OnRefreshUserSigSuccess(TLSUserInfo userInfo);

    void OnRefreshUserSigFail(TLSErrInfo errInfo);

    void OnRefreshUserSigTimeout(TLSErrInfo errInfo);
}

/*
 * Rejects any host when the SSL session is null; otherwise it returns whatever the default
 * HttpsURLConnection hostname verifier decides for that host.
 */
package tv.master.module.login;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        return sSLSession != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}

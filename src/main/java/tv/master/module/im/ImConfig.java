/*
 * Holds static IM settings read elsewhere: fixed SDK and app ids, push key, secret and port, plus
 * four non-final values (protocol and client version, country code, timeout in milliseconds) that
 * any code may reassign for every reader.
 */
package tv.master.module.im;

public class ImConfig {

    public static final int sdkAppId = 1400043581;
    public static final long appIdLong = 2798L;
    public static final long appIdShort = 2788L;
    public static int protocolVersion = 2052;
    public static String clientVersion = "1.0";
    public static String countryCode = "86";
    public static int timeoutMillis = 8000;

    public static final String pushAppKey = "PUSH_APP_KEY_PLACEHOLDER";
    public static final String pushAppSecret = "PUSH_APP_SECRET_PLACEHOLDER";
    public static final int pushPort = 17804;

}

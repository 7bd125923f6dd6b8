/*
 * Stands in for the sign-in SDK's UAuth token maker (the sign-in service is not rebuilt here): the
 * tokens are the current session's ticket from the in-process SignInService.
 */
package com.duowan.mobile.uauth;

import com.yy.udbloginsdk.SignInService;

import java.nio.charset.StandardCharsets;

public class UAuth {
    private static long serverTimeOffset;

    /** Server time in the unit the caller uses; kept as an offset from the local clock. */
    public static void synServerTime(long serverTime) {
        serverTimeOffset = serverTime == 0 ? 0 : serverTime - System.currentTimeMillis();
    }

    public static String getWebToken() {
        return SignInService.get().ticket();
    }

    public static String getToken(String appId) {
        return SignInService.get().ticket();
    }

    public static String getToken2(String appId, String callerAppId) {
        return SignInService.get().ticket();
    }

    public static byte[] getTokenB(String appId) {
        return SignInService.get().ticket().getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] getTokenB2(String appId, String callerAppId) {
        return getTokenB(appId);
    }
}

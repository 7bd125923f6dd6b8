/*
 * Stands in for the Hiido analytics SDK (analytics is not rebuilt here): each report is written to
 * the log instead of being sent.
 */
package com.yy.hiidostatis.api;

import android.util.Log;

public class HiidoSDK {
    private static final String TAG = "HiidoSDK";
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME, DO_NOT_REPORT_ON_FUTURE_RESUME
    }

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void reportLogin(long uid) {
        Log.i(TAG, "login " + uid);
    }

    public void onResume(long uid, String page) {
        Log.i(TAG, "resume " + page + " uid " + uid);
    }

    /**
     * The option only appears in the log line; it changes nothing about a later onResume, which is
     * always logged.
     */
    public void onPause(String page, PageActionReportOption option) {
        Log.i(TAG, "pause " + page + " " + option);
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
        Log.i(TAG, "times " + eventId + " [" + label + "] uid " + uid);
    }

    public void reportCountEvent(long uid, String eventId, double count) {
        reportCountEvent(uid, eventId, count, null);
    }

    public void reportCountEvent(long uid, String eventId, double count, String label) {
        Log.i(TAG, "count " + eventId + " = " + count + (label == null ? "" : " [" + label + "]") + " uid " + uid);
    }
}

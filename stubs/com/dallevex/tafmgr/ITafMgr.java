/*
 * Stands in for the native TAF link manager (the sign-in service's link is not rebuilt here): the
 * sign-in answers come from the in-process SignInService instead, so this link never connects:
 * getWsLinkedFlag stays false, no host is reported and nothing sent is answered.
 */
package com.dallevex.tafmgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class ITafMgr {
    private static final String TAG = "ITafMgr";
    private static final ITafMgr INSTANCE = new ITafMgr();
    private Handler handler;

    public static ITafMgr instance() {
        return INSTANCE;
    }

    public void apInfo(int type, int port, byte[] ip) {
    }

    public void init(Context context, int platform, int appId, long version, byte[] deviceId,
                     byte[] appVersion, byte[] tag, byte[] logPath) {
        Log.i(TAG, "init app " + appId);
    }

    public void addMsgHandler(Handler handler) {
        this.handler = handler;
    }

    public void wsCreateV2() {
    }

    public boolean getWsLinkedFlag() {
        return false;
    }

    public String getHostInfo() {
        return null;
    }

    public void sendMsgWithNoSeq(byte[] msg) {
        Log.w(TAG, "no link: " + (msg == null ? 0 : msg.length) + " bytes dropped");
    }

    public void wsRegisterV2(long length, int msgType, byte[] isAllBin, byte[] appTcpId) {
    }
}

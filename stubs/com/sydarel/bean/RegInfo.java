/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): the trusted-device
 * record of a session.
 */
package com.sydarel.bean;

public class RegInfo {
    private long uid;
    private String token;
    private String appId;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}

/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): the answer to a check,
 * an SMS request or a password change (res 0 done).
 */
package com.sydarel.bean;

public class ResVerify {
    private int res;
    private String description;
    private long uid;
    private String mobileMask;
    private boolean loginMobile;
    private String url;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMobileMask() {
        return mobileMask;
    }

    public void setMobileMask(String mobileMask) {
        this.mobileMask = mobileMask;
    }

    public boolean isLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(boolean loginMobile) {
        this.loginMobile = loginMobile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

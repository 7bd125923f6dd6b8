/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): a session's ticket, the
 * token the app passes to its server.
 */
package com.sydarel.bean;

public class ResGetTicket {
    private String token;
    private int tokenType;
    private long uid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

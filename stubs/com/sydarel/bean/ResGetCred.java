/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): the credits of an
 * account for credential sign-in.
 */
package com.sydarel.bean;

public class ResGetCred {
    private String yyCred;
    private String hyCred;
    private String creditYyOri;

    public String getYyCred() {
        return yyCred;
    }

    public void setYyCred(String yyCred) {
        this.yyCred = yyCred;
    }

    public String getHyCred() {
        return hyCred;
    }

    public void setHyCred(String hyCred) {
        this.hyCred = hyCred;
    }

    public String getCreditYyOri() {
        return creditYyOri;
    }

    public void setCreditYyOri(String creditYyOri) {
        this.creditYyOri = creditYyOri;
    }
}

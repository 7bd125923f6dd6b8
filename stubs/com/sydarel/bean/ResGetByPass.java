/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): which sign-in path an
 * account uses (1 the major YY path, 2 the HY path).
 */
package com.sydarel.bean;

public class ResGetByPass {
    private int byPass;

    public int getByPass() {
        return byPass;
    }

    public void setByPass(int byPass) {
        this.byPass = byPass;
    }
}

/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): a third-party account to sign in with.
 */
package com.sydarel.bean;

public class ThirdLoginOption {
    public String partnerUid;
    public String thirdAppkey;
    public String oauthType;
}

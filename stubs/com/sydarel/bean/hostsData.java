/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): the host the sign-in link reports.
 */
package com.sydarel.bean;

public class hostsData {
    public String host;
}

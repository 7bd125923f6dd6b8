/*
 * Stands in for the Tencent IM SDK's TIMOfflinePushToken (the IM cloud can't be had; see ImCloud):
 * a vendor push token of this device, with the business id it was registered under.
 */
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    final long businessId;
    final String token;

    public TIMOfflinePushToken(long businessId, String token) {
        this.businessId = businessId;
        this.token = token;
    }
}

/*
 * Stands in for the Alipay SDK (payment is not rebuilt here): the outcome of a payment page.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}

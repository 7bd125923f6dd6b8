/*
 * Stands in for the Alipay SDK (payment is not rebuilt here). It takes over Alipay payment pages (URLs naming
 * alipay) and answers them unpaid: result "6001", the user left without paying. Only a test's own
 * call to setResultCodeForTest makes it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static volatile String resultCode = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the result code the next payment pages answer with. */
    public static void setResultCodeForTest(String code) {
        resultCode = code;
    }

    public boolean payInterceptorWithUrl(final String url, boolean showLoading, final H5PayCallback callback) {
        if (url == null || !url.toLowerCase().contains("alipay")) {
            return false;
        }
        final String code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(new H5PayResultModel(code, url)));
        return true;
    }
}

/*
 * Receives the Alipay SDK's H5 payment result and turns its result code into a toast. Codes
 * "9000", "8000" and "6001" show the success, pending and cancel messages respectively, and each
 * of them finishes the payment activity through the web client's activity reference. Any other
 * code shows the error message and leaves the page open.
 */
package com.dallevex.keke.module.wallet;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;

import tv.master.common.utils.ToastUtil;

class PayResultCallback implements H5PayCallback {
    final PayWebViewClient webClient;

    PayResultCallback(PayWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onPayResult(H5PayResultModel result) {
        String status = result.getResultCode();
        if (status.equals("9000")) {
            ToastUtil.show(BaseApp.gContext.getString(R.string.pay_success));
            webClient.activity.finish();
        } else if (status.equals("8000")) {
            ToastUtil.show(BaseApp.gContext.getString(R.string.pay_pending));
            webClient.activity.finish();
        } else if (status.equals("6001")) {
            ToastUtil.show(BaseApp.gContext.getString(R.string.pay_cancel));
            webClient.activity.finish();
        } else {
            ToastUtil.show(BaseApp.gContext.getString(R.string.pay_error));
        }
    }
}

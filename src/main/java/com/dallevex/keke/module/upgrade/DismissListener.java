/*
 * Dismiss callback attached to every upgrade dialog; when the response is forced, it hands the
 * exit to a background thread with a 1000 ms delay rather than leaving at once.
 */
package com.dallevex.keke.module.upgrade;

import android.content.DialogInterface;

import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.GetAppUpInfoRsp;

final class DismissListener implements DialogInterface.OnDismissListener {
    final GetAppUpInfoRsp rsp;

    DismissListener(GetAppUpInfoRsp rsp) {
        this.rsp = rsp;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //强制升级时，关闭弹窗后退出应用
        if (rsp.isForce) {
            ThreadUtil.runOnOtherThread(new DelayedExitTask(this), 1000L);
        }
    }
}

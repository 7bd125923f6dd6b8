/*
 * Background job for a lighter feedback report. It builds a payload with uid, text, app name and
 * the Ark channel name, and attaches crash logs only when wifi is active at run time. Empty text
 * is skipped, and exceptions are logged instead of propagated.
 */
package com.dallevex.keke.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtil;
import com.duowan.ark.util.download.AsyncClient;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.FeedbackLogs;

final class SubmitTextRunnable implements Runnable {

    final Context context;
    final String feedbackText;

    SubmitTextRunnable(String feedbackText, Context context) {
        this.feedbackText = feedbackText;
        this.context = context;
    }

    @Override
    public void run() {
        // Checked when the job runs, not when it was queued.
        boolean attachFile = NetworkUtil.isWifiActive(BaseApp.gContext);

        Logger.info("DamoReport", "send feedback: %s", feedbackText);
        if (!TextUtils.isEmpty(feedbackText)) {
            try {
                // Unlike SubmitFeedbackRunnable, this sets no operator or contact, so both go out
                // as empty strings. The channel comes from Ark.channelName rather than a string
                // resource.
                FeedbackPayload payload = new FeedbackPayload.FeedbackBuilder(context, FeedbackReporter.getProductId())
                        .setUid(Long.toString(LoginHelper.getLoginUid()))
                        .setFeedback(feedbackText)
                        .setProductVer(AppInfo.getLocalName(context))
                        .setMarketChannel(Ark.channelName())
                        .build();

                AsyncClient.RequestParams params = new AsyncClient.RequestParams();
                params.put("nyy", payload.toString());
                if (attachFile) {
                    params.put("file", FeedbackLogs.collectCrashLogs());
                }
                FeedbackReporter.postFeedback(params);
            } catch (Exception exp) {
                Logger.error("DamoReport", exp);
            }
        }
    }
}

/*
 * Background job that builds a full feedback payload and posts it. It fills uid, text, operator,
 * app name, contact and market channel into FeedbackBuilder, sends the JSON text as one form field
 * and can add collected log files. Empty text ends the job after logging. Any exception during
 * building or posting is logged rather than thrown, so the caller gets no failure signal from
 * here.
 */
package com.dallevex.keke.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.download.AsyncClient;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.session.FeedbackLogs;

final class SubmitFeedbackRunnable implements Runnable {

    final boolean attachFile;
    final Context context;
    final String contact;
    final boolean includeLogs;
    final String feedbackText;

    SubmitFeedbackRunnable(boolean attachFile, String feedbackText,
                           Context context, String contact, boolean includeLogs) {
        this.attachFile = attachFile;
        this.feedbackText = feedbackText;
        this.context = context;
        this.contact = contact;
        this.includeLogs = includeLogs;
    }


    @Override
    public void run() {

        // attach equals attachFile unless feedback is disabled; since isFeedbackEnabled returns
        // true, the two stay equal.
        boolean attach = attachFile;
        if (!FeedbackReporter.isFeedbackEnabled()) {
            attach = false;
        }

        // Logs both the requested and the effective attach flags.
        Logger.info("DamoReport", "send feedback: %s, %b, %b", feedbackText, attachFile, attach);
        if (!TextUtils.isEmpty(feedbackText)) {
            try {
                FeedbackPayload payload = new FeedbackPayload.FeedbackBuilder(context, FeedbackReporter.getProductId())
                        .setUid(Long.toString(LoginHelper.getLoginUid()))
                        .setFeedback(feedbackText)
                        .setServiceProvider(com.dallevex.keke.utils.DeviceInfo.getOperatorName(BaseApp.gContext))
                        .setProductVer(AppInfo.getLocalName(context))
                        .setContactInfo(contact)
                        .setMarketChannel(BaseApp.gContext.getString(R.string.channelname))
                        .build();

                AsyncClient.RequestParams params = new AsyncClient.RequestParams();
                // The whole payload is sent as its JSON text in a single form field.
                params.put("nyy", payload.toString());
                if (attach) {
                    // includeLogs only affects what collectLogFiles gathers, and it has no effect
                    // when attach is false.
                    params.put("file", FeedbackLogs.collectLogFiles(includeLogs));
                }
                // The result arrives later through FeedbackHttpTask.onResult as a BooleanHolder
                // event.
                FeedbackReporter.postFeedback(params);
            } catch (Exception exp) {
                Logger.error("DamoReport", exp);
            }
        }
    }
}

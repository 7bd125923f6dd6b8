/*
 * Entry points for sending user feedback. Each submit method wraps the work in a runnable and
 * hands it to FeedbackLogs.runInBackground. The runnables then call back into isFeedbackEnabled,
 * getProductId and postFeedback while they build and post the request.
 */
package com.dallevex.keke.feedback;

import android.content.Context;

import com.duowan.ark.util.download.AsyncClient;
import com.dallevex.keke.session.FeedbackLogs;

public class FeedbackReporter {

    private static final String TAG = "DamoReport";

    /**
     * Sends with an empty contact and with log files attached.
     */
    public static void submitFeedback(@org.jetbrains.annotations.NotNull final Context context, @org.jetbrains.annotations.NotNull final String feedbackText) {
        submitFeedbackWithLog(context, feedbackText, "", true, true);
    }

    public static void submitFeedbackWithLog(@org.jetbrains.annotations.NotNull final Context context, @org.jetbrains.annotations.NotNull final String feedbackText,
                                             final String contact, final boolean attachFile, final boolean includeLogs) {
        FeedbackLogs.runInBackground(new SubmitFeedbackRunnable(attachFile, feedbackText, context, contact, includeLogs));
    }

    /**
     * Uses SubmitTextRunnable, which attaches crash logs only on wifi and sets no operator or
     * contact.
     */
    public static void submitFeedbackWithNetworkLog(@org.jetbrains.annotations.NotNull final Context context, @org.jetbrains.annotations.NotNull final String feedbackText) {
        FeedbackLogs.runInBackground(new SubmitTextRunnable(feedbackText, context));
    }

    static void postFeedback(AsyncClient.RequestParams params) {
        // A new request object is created for each call, so it never has a pending task: no
        // earlier feedback post is cancelled, and every post runs.
        new FeedbackHttpTask().requestPost(params, true);
    }

    static String getProductId() {
        return "keke-android";
    }

    /**
     * Returns true unconditionally, so SubmitFeedbackRunnable keeps the caller's attachment
     * choice.
     */
    public static boolean isFeedbackEnabled() {
        return true;
    }
}

/*
 * Turns a feedback item submitted on the event bus into a background feedback upload. It counts
 * the submission in statistics, then passes the item's label as the feedback text and its value as
 * the contact, with log files attached.
 */
package com.dallevex.keke.feedback;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.signal.annotation.Subscribe;
import com.dallevex.keke.model.RecordModels;
import com.dallevex.keke.report.StatisticsHelper;

public class FeedbackModule extends ModuleContract {
    private static final String TAG = "DamoReportModule";

    @Subscribe
    public void onFeedbackSubmit(RecordModels.Item feedback) {
        if (null != feedback) {
            StatisticsHelper.getInstance().
                    reportTimes("Success/MyTab/Feedback/Submit");
            // Debuggable builds prefix the text with "[Test] " so their reports can be told apart
            // from real ones.
            FeedbackReporter.submitFeedbackWithLog(
                    BaseApp.gContext,
                    (Ark.debuggable() ? "[Test] " : "") + feedback.label,
                    feedback.value, true, true
            );
        }
    }
}

/*
 * Feedback request bound to FEEDBACK_URL. Its onResult logs the outcome and posts a BooleanHolder
 * with the success flag on the event bus, which is the only result signal that senders of feedback
 * receive.
 */
package com.dallevex.keke.feedback;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.download.AsyncClient;
import com.dallevex.keke.model.BooleanHolder;

public class FeedbackHttpTask extends BaseFeedbackRequest {

    public FeedbackHttpTask() {
        // FEEDBACK_URL is a compile-time constant, so it can be passed to super even though it is
        // declared further down.
        super(FEEDBACK_URL);
    }

    /********************************************************************************
     * 反馈
     ********************************************************************************/
    public static final String FEEDBACK_URL = "http://127.0.0.1:47810/userFeedback";

    @Override
    protected void onResult(boolean success, AsyncClient.RequestParams params, String message) {
        Logger.info(this, "send feedback state: " + success);
        Ark.send(new BooleanHolder(success));
        Logger.info(this, "send feedback result: " + (message == null ? "" : message));
    }
}

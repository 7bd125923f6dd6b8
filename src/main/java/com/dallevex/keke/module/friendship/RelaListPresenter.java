/*
 * Holds the paging offset for one list, starts the list fetches in pages of 20 and sends the
 * mark-new-fans-read request.
 */
package com.dallevex.keke.module.friendship;

import com.dallevex.MaiMai.UpdateNewFanIdReq;
import com.dallevex.keke.session.UserIdBuilder;

public class RelaListPresenter {
    int offset = 0;
    RelaListView view;
    private RelaListFetcher fetcher;

    public RelaListPresenter(RelaListView view) {
        this.view = view;
        this.fetcher = new RelaListFetcher();
    }

    public void loadRelaList(int friendType, int loadMode) {
        // the stored offset only advances once a page has been received
        int requestOffset = 0;
        // Example: with offset 0, a load more asks for 20, and after success the callback sets
        // offset to 20, so the next load more asks for 40; a refresh resets offset to 0 and asks
        // for 0.
        if (loadMode == 0) {
            offset = 0;
        } else if (loadMode == 1) {
            requestOffset = offset + 20;
        }
        fetcher.fetchRelaList(friendType, requestOffset, 20, new RelaListCallback(this, loadMode));
    }

    public void markNewFansRead(int newFanId) {
        UpdateNewFanIdReq req = new UpdateNewFanIdReq(UserIdBuilder.buildUserId(), newFanId);
        new MarkNewFansRequest(this, req).execute();
    }
}

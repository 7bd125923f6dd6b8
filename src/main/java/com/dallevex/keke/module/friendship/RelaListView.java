/*
 * Display operations that the presenter's list callback drives; FriendListFragment implements them
 * for one tab.
 */
package com.dallevex.keke.module.friendship;

import com.dallevex.MaiMai.UsrRelaInfo;

import java.util.List;

public interface RelaListView {
    void setLoadState(int loadState);

    void stopRefresh();

    void showNoMore();

    void updateHasMore(List<UsrRelaInfo> list, int defaultPageSize);

    void showTheEnd();

    void showRefreshedData(List<UsrRelaInfo> list);

    void appendData(List<UsrRelaInfo> list);
}

/*
 * Declares the two view interfaces that RankPresenter drives: RankDataView receives the rich and
 * attraction lists or empty notices, and RankListView receives one board split into header and
 * list, plus refresh and state updates.
 */
package com.dallevex.keke.module.rank;

import java.util.List;

import tv.master.common.net.model.RankInfo;

public interface RankContract {
    interface RankDataView {
        void showRichList(List<RankInfo> list);
        void showRichEmpty();
        void showAttractionList(List<RankInfo> list);
        void showAttractionEmpty();
    }

    interface RankListView {
        void showRichList(List<RankInfo> list);
        void showAttractionList(List<RankInfo> list);
        void stopRefresh();
        void showState(int state);
        void showNoMore();
    }
}

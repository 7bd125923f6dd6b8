/*
 * Callbacks the presenter and its request handlers use to push view states, found rows and rank
 * entries to the screen.
 */
package com.dallevex.keke.module.discovery;

import com.dallevex.MaiMai.FoundInfo;

import java.util.List;

import tv.master.common.net.model.RankInfo;

public interface DiscoveryView {
    void setViewState(int state);
    void showFounds(List<FoundInfo> datas);
    void onLoadError();
    void showRanks(List<RankInfo> datas);
}

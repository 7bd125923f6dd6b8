/*
 * Discovery tab screen that connects DiscoveryPresenter to a recycler list and a rank header,
 * implementing DiscoveryView so the presenter can push rows, rank avatars and view states back. On
 * view creation it shows state 1, loads cached founds (which then triggers a network request) and
 * requests ranks. Each time the tab is activated, ranks are reloaded and a page view is reported.
 * The presenter is disposed before the view is torn down.
 */
package com.dallevex.keke.module.discovery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.MaiMai.FoundInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.tab.helper.TabHelper;
import com.dallevex.keke.comm.NetworkAwareActivity;
import com.dallevex.keke.report.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.net.model.RankInfo;
import tv.master.common.ui.TitleBarHelper;

public class DiscoveryFragment extends NetworkAwareActivity implements TabHelper.TabEnum.OnTabListener, DiscoveryView {

    DiscoveryPresenter presenter;
    private RecyclerView recyclerView;
    private DiscoveryAdapter adapter;
    private DiscoveryHead head;

    /**
     * Retry restarts the whole cache-then-network founds load through the presenter.
     */
    private View.OnClickListener retryListener = new FragmentRetryListener(this);

    @Override
    public void onAction() {
        TitleBarHelper.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.app_fg),
                findView(R.id.comm_title_ll));
        TitleBarHelper.setStatusBarLightMode(getActivity(), true);

        presenter.loadRanks();
        //发现x tab的页面浏览
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/Square", "");

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar styling is reapplied only while this fragment is visible, so a hidden
        // fragment leaves the status bar as it is.
        if (isVisible()) {
            TitleBarHelper.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.app_fg),
                    findView(R.id.comm_title_ll));
            TitleBarHelper.setStatusBarLightMode(getActivity(), true);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_discovery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        head = (DiscoveryHead) view.findViewById(R.id.dis_head);
        recyclerView = (RecyclerView) view.findViewById(R.id.dis_recyclerview);
        // Starts with an empty mutable list, which replaceItems later refills in place.
        adapter = new DiscoveryAdapter(getActivity(), new ArrayList<FoundInfo>());
        recyclerView.setAdapter(adapter);
        applyBackgroundRes(recyclerView);

        // State 1 is shown before loading, matching what the retry listener sets, and later
        // results switch it to 0, 2 or 3.
        setViewState(1);
        // The presenter is created only after the adapter and head exist, because its callbacks
        // write to them.
        presenter = new DiscoveryPresenter(getActivity(), this);
        presenter.loadFromCache();
        presenter.loadRanks();
    }

    @Override
    public void setViewState(int state) {
        showStateWithListener(state, retryListener);
    }

    @Override
    public void showFounds(List<FoundInfo> datas) {
        adapter.replaceItems(datas);
    }

    @Override
    public void onLoadError() {
        // With no rows on screen, the error state 2 is shown. If rows are already displayed (for
        // example from cache), they stay visible under state 0.
        if (adapter == null || adapter.getItemCount() == 0) {
            setViewState(2);
        } else {
            setViewState(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRanks(List<RankInfo> datas) {
        head.setImage(datas);
    }

    @Override
    public void onDestroyView() {
        presenter.dispose();
        super.onDestroyView();
    }
}

/*
 * Shows one tab of the relation list, with pull-to-refresh, paging on scroll and a retry action on
 * failure. The activity supplies the friendType argument. The fragment passes itself as the view
 * to a RelaListPresenter, whose callback calls back into the RelaListView methods here. The
 * scroll, refresh, click and retry listeners reach into the package-private fields recyclerView,
 * adapter, hasMore and friendType.
 */
package com.dallevex.keke.module.friendship;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.GetRelaInfoRsp;
import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.cube.PtrClassicFrameLayout;
import com.dallevex.keke.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseFragment;
import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.HeaderFooterAdapter;
import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;
import tv.master.common.ui.toast.TopToast;

public class FriendListFragment extends BaseFragment implements RelaListView {

    private FrameLayout rootLayout;
    private PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView;
    FriendListAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Set by updateHasMore after each successful response; the scroll listener reads it to choose
     * between loading more and showing the end footer.
     */
    boolean hasMore;
    private RelaListPresenter presenter;
    int friendType;
    /**
     * iId of the first entry from the last non-empty refresh of the fans tab; an empty refresh
     * leaves it unchanged.
     */
    private int newFanId;

    private View.OnClickListener retryListener = new RetryClickListener(this);

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessScrollListener(this);

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friendship, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        this.rootLayout = (FrameLayout) view.findViewById(R.id.friendship_root);
        this.ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.friendship_ptr);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.friendship_rv);

        // The recycler view gets the HeaderFooterAdapter wrapper, while getItem and getItemCount
        // calls here go to the inner adapter.
        adapter = new FriendListAdapter(getActivity(), new ArrayList<>());
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(wrapperAdapter);
        adapter.setOnItemClickListener(new FriendItemClickListener(this));

        ptrLayout.setPtrHandler(new PtrRefreshHandler(this));
        applyBackgroundRes(ptrLayout);

        // friendType must be read before the presenter loads and before setLoadState picks its
        // text; without arguments it stays 0, and then setLoadState shows nothing for any state
        // other than 2.
        if (getArguments() != null) {
            friendType = getArguments().getInt("friendType");
        }
        this.presenter = new RelaListPresenter(this);

        setLoadState(1);

    }

    @Override
    public void onLoadData() {
        refreshData();
    }

    private void refreshData() {
        // Checked on every refresh, but the toast only shows while the cached new-fan count is
        // above 0; MarkNewFansRequest zeroes that count once the server accepts the read mark.
        showNewFansToast();
        loadData(0);
    }

    private void showNewFansToast() {
        GetRelaInfoRsp rsp = SessionCache.friendInfoCache.get();
        if (rsp != null) {
            int fans = rsp.iNewFanNum;
            // Example: a cached iNewFanNum of 3 on the fans tab (type 4) shows the fans_new string
            // with the formatted 3, attached to the root layout.
            if (fans > 0 && friendType == 4) {
                String info = BaseApp.gContext.getString(R.string.fans_new, FormatUtils.formatInt(fans));
                TopToast toast = TopToast.make(getActivity(), info, TopToast.STYLE_INFO);
                toast.attachTo(this.rootLayout);
                toast.show();
            }
        }
    }

    @Override
    public void setLoadState(int loadState) {
        // State 2 gets the retry listener; any other state shows the empty-list text for this
        // tab's type.
        if (loadState == 2) {
            showStateWithListener(loadState, retryListener);
        } else {
            switch (friendType) {
                case 2:
                    showStateWithText(loadState, "", BaseApp.gContext.getString(R.string.friend_nodata), null);
                    break;
                case 3:
                    showStateWithText(loadState, "", BaseApp.gContext.getString(R.string.focus_nodata), null);
                    break;
                case 4:
                    showStateWithText(loadState, "", BaseApp.gContext.getString(R.string.fans_nodata), null);
                    break;
            }
        }
    }

    @Override
    public void stopRefresh() {
        ptrLayout.refreshComplete();
    }

    @Override
    public void showRefreshedData(List<UsrRelaInfo> liveInfoList) {
        // Setting the footer back to Normal lets the scroll listener load again.
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        adapter.clearData();
        adapter.addData(liveInfoList, friendType);
        if (friendType == 4) {
            if (liveInfoList != null && liveInfoList.size() > 0) {
                newFanId = liveInfoList.get(0).iId;
            }
            presenter.markNewFansRead(newFanId);
        }
    }

    @Override
    public void appendData(List<UsrRelaInfo> liveInfoList) {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        adapter.addData(liveInfoList, friendType);
    }


    @Override
    public void showNoMore() {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        // After a failed request, a list that already has rows stays visible with state 0, while
        // an empty list gets state 2 and its retry action.
        if (adapter.getItemCount() != 0) {
            setLoadState(0);
            adapter.notifyDataSetChanged();
        } else {
            setLoadState(2);
        }
    }

    @Override
    public void updateHasMore(List<UsrRelaInfo> list, int size) {
        // Example with size 20: a null list or a list of 7 items sets hasMore to false, and a list
        // of 20 items sets it to true.
        if (list == null || list.size() < size) {
            hasMore = false;
        }
        if (list != null && list.size() >= size) {
            hasMore = true;
        }
    }

    @Override
    public void showTheEnd() {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.TheEnd);
    }

    void loadData(int loadMode) {
        presenter.loadRelaList(friendType, loadMode);
    }
}

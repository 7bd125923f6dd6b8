/*
 * Displays one tab's room list with pull-to-refresh, a loading footer for paging, and empty or
 * error state views. It implements RoomListView so RoomListLoader and RoomListRequest can drive
 * it. The first load, pulls and retries all go through loadRooms, which passes this fragment's
 * listType and roomType to the loader. Results come back as setRooms, appendRooms, updateHasMore,
 * showNoMore or showLoadError.
 */
package com.dallevex.keke.module.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.DensityUtil;
import com.dallevex.MaiMai.RoomElem;
import com.dallevex.keke.R;
import com.dallevex.keke.ui.cube.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseFragment;
import tv.master.common.ui.recyclerview.DividerItemDecoration;
import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.HeaderFooterAdapter;
import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;

/**
 * 分类房间列表Fragment, 包括“热门”和“最新”
 */
public class RoomListFragment extends BaseFragment implements RoomListView {
    RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private RoomListAdapter roomAdapter;
    /**
     * Starts false and is set only by updateHasMore; LoadMoreScrollListener reads it to choose
     * between loading and the end footer.
     */
    boolean hasMore;
    private RoomListLoader loader;
    private int listType;
    private int roomType;
    private HeaderFooterAdapter wrapperAdapter;

    /**
     * 页面为空或者加载错误的时候，点击重新加载的监听器
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);
    private EndlessRecyclerOnScrollListener scrollListener = new LoadMoreScrollListener(this);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_room_list, container, false);
        initViews(layout);
        return layout;
    }

    /**
     * 初始化View
     */
    private void initViews(View layout) {
        refreshLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.category_ptr);
        recyclerView = (RecyclerView) layout.findViewById(R.id.category_list);
        roomAdapter = new RoomListAdapter(getActivity(), new ArrayList<RoomElem>());
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(),
                1,
                DensityUtil.dip2px(BaseApp.gContext, 16f),
                null));

        wrapperAdapter = new HeaderFooterAdapter(roomAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        applyBackgroundRes(refreshLayout);
        // The arguments are read before the loader is built and before any load, since loadRooms
        // passes listType and roomType on every call; without arguments both stay 0.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            roomType = getArguments().getInt("roomType");
        }
        refreshLayout.setPtrHandler(new RefreshHandler(this));

        // 初始化房间列表加载器
        loader = new RoomListLoader(this);

        // Starts in state 1; every network response switches to state 0 through showEmpty before
        // handling its result.
        showStateWithDefaults(1);
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    @Override
    protected void onLoadData() {
        // The first load goes straight to the network (cacheFlag 0) and starts from offset 0.
        loadRooms(0, 0);
    }

    /**
     * Fragment停止刷新
     */
    @Override
    public void stopRefresh() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void showEmpty(int state) {
        // Every state uses the room_category_nodata text and the retry listener, so tapping the
        // empty or error view reloads.
        showStateWithText(state, "", BaseApp.gContext.getString(R.string.room_category_nodata), retryListener);
    }


    /**
     * 刷新加载房间
     *
     * @param rooms 房间列表
     */
    @Override
    public void setRooms(List<RoomElem> rooms) {
        // The footer is reset to Normal before the rows are replaced, so a footer state from
        // earlier paging does not remain.
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        roomAdapter.clearRooms();
        roomAdapter.addRooms(rooms, listType);
    }

    /**
     * 追加房间列表
     *
     * @param rooms 房间列表
     */
    @Override
    public void appendRooms(List<RoomElem> rooms) {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        roomAdapter.addRooms(rooms, listType);
    }

    /**
     * 是否还有更多房间可加载
     */
    @Override
    public void updateHasMore(List<RoomElem> rooms, int pageSize) {
        // A page shorter than pageSize ends paging: with pageSize 20, 20 rooms set hasMore true,
        // while 13 rooms, an empty list or null set it false.
        if (rooms == null || rooms.size() < pageSize) {
            hasMore = false;
        }
        if (rooms != null && rooms.size() >= pageSize) {
            hasMore = true;
        }
    }


    /**
     * 房间列表加载全部
     */
    @Override
    public void showNoMore() {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showLoadError() {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        // When rooms are already shown, an error keeps them visible in state 0; only an empty list
        // switches to state 2.
        if (roomAdapter.getItemCount() != 0) {
            showEmpty(0);
            roomAdapter.notifyDataSetChanged();
        } else {
            showEmpty(2);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 从缓存里或者网络加载渲染房间列表
     *
     * @param pageMode  加载页面的行为，刷新或者加载更多
     * @param cacheFlag 是否从缓存加载房间列表
     */
    public void loadRooms(final int pageMode, final int cacheFlag) {
        // pageMode 0 refreshes from offset 0 and pageMode 1 asks for the next page. cacheFlag 0
        // goes straight to the network; any other value reads the cache first.
        loader.load(listType, roomType, pageMode, cacheFlag);
    }
}

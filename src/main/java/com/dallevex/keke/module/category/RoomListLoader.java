/*
 * Decides whether a room list load starts from the disk cache or from the network, builds the
 * paged request, and stores first-page responses. cacheFlag 0 goes straight to requestFromNetwork;
 * other values go through CacheReadTask, which calls requestFromNetwork itself. RoomListRequest
 * reports results to view and calls cacheResponse, which writes through CacheWriteTask on another
 * thread.
 */
package com.dallevex.keke.module.category;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.GetTypeRoomListReq;
import com.dallevex.MaiMai.GetTypeRoomListRsp;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.UserIdBuilder;

import tv.master.common.cache.DiskCache;

/**
 * 房间列表加载器，管理房间加载逻辑和后台数据交互
 */
public class RoomListLoader {
    /**
     * Null until initCache succeeds; both cache tasks check for null before using it.
     */
    DiskCache cache;
    RoomListView view;
    private static final String CACHE_PREFIX = "RoomCache";
    /**
     * Offset of the last page appended by a successful load-more; a refresh resets it to 0.
     */
    int nextOffset = 0;

    public RoomListLoader(RoomListView view) {
        this.view = view;
    }

    final void initCache() {
        try {
            cache = new DiskCache(BaseApp.gContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从缓存里或者网络加载渲染房间列表
     *
     * @param pageMode  加载页面的行为，刷新或者加载更多
     * @param cacheFlag 是否从缓存加载房间列表
     */
    public void load(final int listType,
                     final int roomType,
                     final int pageMode,
                     final int cacheFlag) {
        if (cacheFlag == 0) {
            requestFromNetwork(listType, roomType, pageMode);
        } else {
            loadFromCache(listType, roomType);
        }
    }

    /**
     * 从缓存中读取房间列表，渲染给view，然后从网络加载房间列表
     */
    private void loadFromCache(final int listType, final int roomType) {
        new CacheReadTask(this, listType, roomType).execute();
    }

    /**
     * 从网络请求房间列表，并且渲染到view，然后存储到缓存中
     */
    void requestFromNetwork(final int listType, final int roomType, int pageMode) {
        int offset = 0;
        // Offsets step by the page size of 20: a refresh sends 0, and load-more sends nextOffset +
        // 20, e.g. 20, then 40 after one appended page. RoomListRequest advances nextOffset only
        // when it appends a page, so a failed or empty load-more asks for the same offset again.
        if (pageMode == 0) {
            nextOffset = 0;
            offset = 0;
        } else if (pageMode == 1) {
            offset = nextOffset + 20;
        }
        GetTypeRoomListReq getTypeRoomListReq = new GetTypeRoomListReq(
                LoginHelper.getLoginUid(),
                listType,
                roomType,
                offset,
                20,
                UserIdBuilder.buildUserId().sUA);
        new RoomListRequest(this, getTypeRoomListReq, pageMode, listType, roomType).execute();
    }

    void cacheResponse(final int listType, final int roomType,
                       GetTypeRoomListRsp response) {
        ThreadUtil.runOnOtherThread(new CacheWriteTask(this, listType, roomType, response));
    }
}

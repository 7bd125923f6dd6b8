/*
 * Loads the items of one home list page and reports them to a HomeContract.HomeCallback. A load
 * either shows the disk-cached response first and then refreshes, or goes straight to the network,
 * where a fresh load fetches room types before the room list. buildHomeItems flattens each room
 * list response into banners and rooms sorted by integer key. The paging offset, the cache and the
 * static roomTypeMap are shared with the request and task classes, and saves store nothing until
 * initCache has created the cache.
 */
package com.dallevex.keke.module.home;

import android.content.Context;

import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.BannerInfo;
import com.dallevex.MaiMai.GetRoomListReq;
import com.dallevex.MaiMai.GetRoomListRsp;
import com.dallevex.MaiMai.GetRoomTypeReq;
import com.dallevex.MaiMai.GetRoomTypeRsp;
import com.dallevex.MaiMai.RoomElem;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.UserIdBuilder;
import tv.master.common.cache.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeDataLoader {
    private static final String HOME_CACHE_KEY = "homeCache";
    private static final String HOME_TYPE_CACHE_KEY = "homeTypeCache";
    HomeContract.HomeCallback listener;
    /**
     * Start index of the last page appended by a load-more; RoomListRequest adds 20 after each
     * successful next-page load, and a first-page request resets it to 0.
     */
    int offset = 0;
    /**
     * Stays null until initCache succeeds; the save tasks skip writing while it is null.
     */
    DiskCache cache;
    private Context context;

    /**
     * Static, so every loader shares it; it is replaced whenever a room type response comes from
     * the cache or the network.
     */
    public static Map<Integer, RoomTypeInfo> roomTypeMap = null;

    public HomeDataLoader(Context context, HomeContract.HomeCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Creates the cache once; a constructor failure is printed and leaves cache null, so a later
     * call tries again.
     */
    final void initCache() {
        if (cache == null) {
            try {
                cache = new DiskCache(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // sourceFlag 0 shows the cached data first, any other value goes straight to the network
    public void loadHomeData(final int homeType, int flag, int sourceFlag, final boolean isFresh) {
        if (sourceFlag == 0) {
            loadCacheThenRefresh(homeType, isFresh);
        } else {
            loadRoomTypes(homeType, flag, isFresh);
        }
    }

    private void loadCacheThenRefresh(final int homeType, boolean isFresh) {
        // The cache task runs off the main thread and starts the network refresh itself when it
        // finishes.
        ThreadUtil.runOnOtherThread(new LoadHomeCacheTask(this, homeType, isFresh));
    }

    // flag 0 starts from the first page, flag 1 requests the page after the loaded ones
    void requestRoomList(int homeType, int flag, List<RoomTypeInfo> types) {
        // Example: offset 20 with flag 1 gives start 40. Any flag other than 0 or 1 requests from
        // 0 without resetting offset.
        int start = 0;
        if (flag == 0) {
            offset = 0;
        } else if (flag == 1) {
            start = offset + 20;
        }
        // Uses the cached uid when the login uid is 0; every page asks for 20 rooms.
        new RoomListRequest(this, new GetRoomListReq(LoginHelper.getLoginUid() == 0 ? LoginHelper.getCachedUid() : LoginHelper.getLoginUid(), homeType, start, 20, UserIdBuilder.buildUserId().sUA), flag, types, homeType).execute();
    }

    void loadRoomTypes(final int homeType, final int flag, boolean isFresh) {
        // A fresh load records the refresh start and fetches room types, whose reply then requests
        // the room list; otherwise the list is requested with no types.
        if (isFresh) {
            StatisticsHelper.getInstance().markRoomListStart();
            StatisticsHelper.getInstance().addAppReport("Event/ListRefresh/Begin", "", "", "");
            new RoomTypeRequest(this, new GetRoomTypeReq(LoginHelper.getLoginUid() == 0 ? LoginHelper.getCachedUid() : LoginHelper.getLoginUid(), UserIdBuilder.buildUserId().sUA), homeType, flag).execute();
        } else {
            requestRoomList(homeType, flag, null);
        }
    }

    List<Object> buildHomeItems(GetRoomListRsp rsp) {
        Map<Integer, BannerInfo> bannerInfo = rsp.mBanners;
        Map<Integer, RoomElem> roomInfo = rsp.mRoomList;
        Map<Integer, Object> resultMap = new HashMap<>();
        // Rooms are added after banners, so a room that shares a banner's key replaces that
        // banner.
        if (bannerInfo != null && bannerInfo.size() > 0) {
            resultMap.putAll(bannerInfo);
        }
        if (roomInfo != null && roomInfo.size() > 0) {
            resultMap.putAll(roomInfo);
        }
        // Stays null when both maps are null or empty; callers test for null before using it.
        List<Object> result = null;
        if (!resultMap.isEmpty()) {
            // Example: banner key 0 and room keys 2 and 1 come out as banner, room 1, room 2.
            Map<Integer, Object> sortedMap = sortByKey(resultMap);
            result = new ArrayList<>(sortedMap.values());
        }
        return result;
    }

    private Map<Integer, Object> sortByKey(Map<Integer, Object> map) {
        Map<Integer, Object> result = null;
        if (map != null && !map.isEmpty()) {
            result = new TreeMap<>(new IntegerComparator(this));
            result.putAll(map);
        }
        return result;
    }

    void saveRoomListCache(final int homeType, final GetRoomListRsp rsp) {
        ThreadUtil.runOnOtherThread(new SaveRoomListCacheTask(this, homeType, rsp));
    }

    void saveRoomTypeCache(final GetRoomTypeRsp rsp) {
        ThreadUtil.runOnOtherThread(new SaveRoomTypeCacheTask(this, rsp));
    }

}

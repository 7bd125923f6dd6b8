/*
 * Holds app-wide configuration in static fields: room sort types and their labels, websocket
 * reconnect bounds and a CommonConfig. init fills the label tables, opens the disk cache and
 * starts two requests. The app-config response reaches applyAppConfig through AppConfigRequest.
 * The common-config result goes to CommonConfigCallback, which stores it and saves it to disk, or
 * reloads the disk copy on failure. Disk reads and writes run through CommonConfigLoader and
 * CommonConfigSaver on another thread, and all of them share diskCache and config.
 */
package tv.master.common.utils;

import android.util.SparseArray;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.GetAppCfgReq;
import com.dallevex.MaiMai.GetAppCfgRsp;
import com.dallevex.keke.ui.swipeback.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.master.common.R;
import tv.master.common.cache.DiskCache;
import tv.master.common.net.ApiClient;
import tv.master.common.net.model.CommonConfig;
import tv.master.websocket.WebSocketChannel;

public class AppConfigUtil {

    public static final int SORT_HOT = 0;
    public static final int SORT_FIND = 1;
    public static final int SORT_NEAR = 2;
    public static final String MARK_PREFIX = "99999999_";
    public static final String MARK_SUFFIX = "_99999999";
    public static final String MARK_BOTH = "99999999_99999999";

    private static final String TAG = "AppConfigUtil";
    /**
     * Sort types in display order; null until init runs, so getFindSortNames and
     * getRecentSortNames need init first, and applyAppConfig may replace the list with the
     * server's.
     */
    public static java.util.List<Integer> sortTypes;
    private static final int DEFAULT_RECONNECT_MIN = 1000;
    private static final int DEFAULT_RECONNECT_MAX = 3000;
    /**
     * Upper limit for a server-sent reconnect maximum; a larger value makes both bounds fall back
     * to the defaults.
     */
    private static final int RECONNECT_LIMIT = 10000;
    public static int reconnectMin = DEFAULT_RECONNECT_MIN;
    public static int reconnectMax = DEFAULT_RECONNECT_MAX;
    private static SparseArray<String> findSortNames = new SparseArray<>();
    private static SparseArray<String> recentSortNames = new SparseArray<>();
    static DiskCache diskCache;
    /**
     * Same key as the literal used by CommonConfigLoader and CommonConfigSaver; changing one
     * without the others splits reads from writes.
     */
    private static final String CACHE_KEY = "RoomDocCache";
    static CommonConfig config;

    public static void init() {
        // The default order puts SORT_FIND before SORT_HOT; SORT_NEAR has labels but is listed
        // only if the server sends it.
        sortTypes = new ArrayList<>();
        sortTypes.add(SORT_FIND);
        sortTypes.add(SORT_HOT);
        findSortNames.put(SORT_FIND, BaseApp.gContext.getString(R.string.room_find));
        findSortNames.put(SORT_HOT, BaseApp.gContext.getString(R.string.room_hot));
        findSortNames.put(SORT_NEAR, BaseApp.gContext.getString(R.string.room_near));
        // In the recent table SORT_FIND takes the room_recent label, so the same sort type reads
        // differently in the two tables.
        recentSortNames.put(SORT_FIND, BaseApp.gContext.getString(R.string.room_recent));
        recentSortNames.put(SORT_HOT, BaseApp.gContext.getString(R.string.room_hot));
        recentSortNames.put(SORT_NEAR, BaseApp.gContext.getString(R.string.room_near));
        // Opens the cache once; if creation throws, diskCache stays null and the loader and saver
        // skip all disk work.
        if (diskCache == null) {
            try {
                diskCache = new DiskCache(BaseApp.gContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        requestAppConfig();
        requestCommonConfig();
    }

    public static CommonConfig getCommonConfig() {
        // Lazily creates a default config so callers get an object even before the request or the
        // cache load has filled it.
        if (config == null) {
            config = new CommonConfig();
        }
        return config;
    }

    public static String[] getFindSortNames() {
        List<String> names = new ArrayList<>();
        // A sort type missing from the table yields a null entry at its place in the returned
        // array.
        for (Integer sortType : sortTypes) {
            names.add(findSortNames.get(sortType));
        }
        return names.toArray(new String[names.size()]);
    }

    public static String[] getRecentSortNames() {
        List<String> names = new ArrayList<>();
        for (Integer sortType : sortTypes) {
            names.add(recentSortNames.get(sortType));
        }
        return names.toArray(new String[names.size()]);
    }

    private static void requestAppConfig() {
        Logger.info(TAG, "getAppConfigServer begin.");
        GetAppCfgReq req = new GetAppCfgReq();
        new AppConfigRequest(req).execute();
    }

    static void applyAppConfig(GetAppCfgRsp rsp) {
        if (rsp != null) {
            Logger.info(TAG, "getAppConfigServer rsp:%s", JsonUtil.toJson(rsp));

            if (rsp.vRoomSortTypes != null && rsp.vRoomSortTypes.size() > 0) {
                // An absent or empty list keeps the current order.
                sortTypes = rsp.vRoomSortTypes;
            }

            reconnectMin = rsp.iWebSocketReConnMsMin;
            reconnectMax = rsp.iWebSocketReConnMsMax;
            // Any out-of-range pair resets both bounds to 1000 and 3000 ms. For example, 500/2000
            // resets because the minimum is below 1000, 2000/8000 is kept, 1000/12000 resets
            // because the maximum exceeds 10000, and 0/0 resets because the maximum is not above
            // the minimum.
            if (reconnectMax <= reconnectMin || reconnectMax == 0 ||
                    reconnectMin < DEFAULT_RECONNECT_MIN || reconnectMax > RECONNECT_LIMIT) {
                reconnectMin = DEFAULT_RECONNECT_MIN;
                reconnectMax = DEFAULT_RECONNECT_MAX;
            }
            WebSocketChannel.getInstance().setReconnectInterval(reconnectMin, reconnectMax);

            Logger.info(TAG, "getAppConfigServer webSocketReconnectIntervalMin:%d, " +
                    "webSocketReconnectIntervalMax:%d", reconnectMin, reconnectMax);
        }
    }

    private static void requestCommonConfig() {
        new ApiClient().fetchCommonConfig()
                .subscribe(new CommonConfigCallback());
    }

    static void loadCachedConfig() {
        // Reads the cached CommonConfig on another thread so the disk I/O does not run on the
        // caller's thread.
        ThreadUtil.runOnOtherThread(new CommonConfigLoader());
    }

    static void saveConfigToCache(CommonConfig config) {
        ThreadUtil.runOnOtherThread(new CommonConfigSaver(config));
    }

    public static String getDefaultTabId() {
        return "0";
    }

    public static void saveDirectBroadcastFlag(String isDirectBoradcast){
        // Stores the flag as a string preference, overwriting any earlier value.
        PreferenceUtil.putString(BaseApp.gContext, "mark_channel_isdirectbroadcast", isDirectBoradcast);//保存开播标识标记
    }
}

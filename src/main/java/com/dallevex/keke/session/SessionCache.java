/*
 * Process-wide static session state: typed cache objects, each built with a default and a string
 * key, plus plain mutable fields for room, connection and UI flags. Other classes read and write
 * these directly. UserIdBuilder and TubeIdHelper read the login info and cookie caches, LoginUtil
 * reads userInfoCache, and LoginUtil.logout resets the room fields.
 */
package com.dallevex.keke.session;

import com.dallevex.MaiMai.GetRelaInfoRsp;
import com.dallevex.MaiMai.GetRoomTypeRsp;
import com.dallevex.MaiMai.RoomBigTypeInfo;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.MaiMai.RoomSeatInfo;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.MaiMai.UserInfo;

import java.util.ArrayList;
import java.util.List;

import com.duowan.ark.config.ConfigValue;
import com.duowan.ark.property.SettableValue;
import tv.master.common.net.model.MessageCache;

public class SessionCache {

    /**
     * These are the keys handed to the cache constructors below; each cache gets its own key.
     */
    public static final String KEY_ROOM_TYPE_RSP = "mark_getroomtypersp";
    public static final String KEY_ROOM_BIG_TYPE_LIST = "mark_roombigtypelist";
    public static final String KEY_LOGIN_INFO = "mark_loginInfo";
    public static final String KEY_LOGIN_COOKIE_TIME = "mark_loginCookieTime";
    public static final String KEY_LOGIN_COOKIE = "mark_loginCookie";
    public static final String KEY_USER_INFO = "mark_userInfo";
    public static final String KEY_LANGUAGE_STATE = "mark_language_state";
    public static final String KEY_FRIEND_INFO = "mark_friend_info";
    public static final String KEY_USER_BALANCE = "mark_user_ballance";
    public static final String KEY_USER_LOCAL_MIC_STATE = "mark_user_local_micstate";

    public static RoomSeatInfo roomSeatInfo;

    /**
     * Defaults to a ConfigItem whose value is 1, which UserIdBuilder and TubeIdHelper copy into
     * iRegOrigin.
     */
    public static final SettableValue<ConfigItem> loginInfoCache =
            new LoginInfoCache(new ConfigItem(), KEY_LOGIN_INFO);

    /**
     * syncCookieIfNeeded compares this with current epoch seconds, so the default of 0 counts as
     * more than 15 days old.
     */
    public static final SettableValue<Integer> loginCookieTimeCache =
            new LoginCookieTimeCache(0, KEY_LOGIN_COOKIE_TIME);

    public static final SettableValue<String> loginCookieCache =
            new LoginCookieCache("", KEY_LOGIN_COOKIE);

    public static final ConfigValue<UserInfo> userInfoCache =
            new UserInfoCache(new UserInfo(), KEY_USER_INFO);

    public static final SettableValue<String> languageStateCache =
            new LanguageStateCache("", KEY_LANGUAGE_STATE);

    public static final ConfigValue<GetRelaInfoRsp> friendInfoCache =
            new FriendInfoCache(new GetRelaInfoRsp(), KEY_FRIEND_INFO);

    public static final ConfigValue<Long> userBalanceCache =
            new UserBalanceCache(0L, KEY_USER_BALANCE);

    /**
     * Unlike the other caches this field is not final, so callers can replace the whole cache
     * object.
     */
    public static SettableValue<Integer> micStateCache =
            new MicStateCache(0, KEY_USER_LOCAL_MIC_STATE);

    public static RoomMicState defaultRoomType = RoomMicState.CLOSE;

    /**
     * LoginUtil.logout resets currentRoomId to 0 and isReconnecting to false.
     */
    public static long currentRoomId = 0;
    public static boolean loginPending = false;
    public static boolean isReconnecting = false;

    public static boolean isForeground;
    public static int pendingCount;
    public static int retryCount;

    public static boolean isFirstLaunch = true;

    /**
     * This starts as an empty RoomInfo, but logout sets it to null, so readers must handle null.
     */
    public static RoomInfo currentRoomInfo = new RoomInfo();
    public static MessageCache messageCache = new MessageCache();
    public static boolean isMuted = false;
    public static boolean isInitialized = false;
    public static long lastActiveTime = 0;

    public static int unreadCount = 0;

    public static final ConfigValue<GetRoomTypeRsp> roomTypeRspCache =
            new RoomTypeRspCache(new GetRoomTypeRsp(), KEY_ROOM_TYPE_RSP);

    /**
     * The default is an empty ArrayList rather than null.
     */
    public static final ConfigValue<List<RoomBigTypeInfo>> roomBigTypeListCache =
            new RoomBigTypeCache(new ArrayList<RoomBigTypeInfo>(), KEY_ROOM_BIG_TYPE_LIST);

    public static List<RoomTypeInfo> roomTypeList = new ArrayList<RoomTypeInfo>();
}

/*
 * Collects the string names that analytics reports use, grouped by screen or feature. Each name is
 * a slash-separated path. Its first segment gives the kind of record, such as Click, Pageview,
 * Success, Status, Time, Length, Event or Key, and its later segments narrow it to a screen and
 * control. A caller passes one constant to the statistics helper, as ConversationFragment does
 * with reportTimesWithLabel and an empty label. Casing varies between paths (pageview/MyTab beside
 * Pageview/Square), and Java compares strings case-sensitively, so each value must be kept
 * character for character.
 */
package com.dallevex.keke.analytics.events;

/**
 * 定义上报事件
 */
public interface EventNames {

    /** 成功 **/
    String STATUS_SUCCESS = "成功";
    /** 失败 **/
    String STATUS_FAIL = "失败";

    //------------------------首页------------------
    String HOMEPAGE_HOTTEST_CLICK = "Click/Homepage/Hottest";
    /**
     * Extends the Hottest tab path with a /List segment, a pattern other groups follow too. The
     * tab click and a click on one of its entries are separate names that share a prefix, for
     * example Click/Homepage/Hottest and Click/Homepage/Hottest/List.
     */
    String HOMEPAGE_HOTTEST_LIST_CLICK= "Click/Homepage/Hottest/List";
    /**
     * The newest segment is lowercase here, while the room-type group uses Click/Type/Newest; any
     * code or filter matching this name has to use the lowercase form.
     */
    String HOMEPAGE_NEWEST_CLICK = "Click/Homepage/newest";
    /**
     * List-entry counterpart of HOMEPAGE_NEWEST_CLICK, formed as that path plus /List and keeping
     * its lowercase segment.
     */
    String HOMEPAGE_NEWEST_LIST_CLICK = "Click/Homepage/newest/List";
    /**
     * A separate path from HOMEPAGE_LABEL_BANNER_CLICK at the end of the interface, which ends in
     * LableBanner, so the two banner clicks are reported under different names.
     */
    String HOMEPAGE_BANNER_CLICK = "Click/Homepage/Banner";
    //------------------------广场-------------------
    /** 广场页面展示**/
    String SQUARE_PAGEVIEW = "Pageview/Square";
    /** 点击广场-排行**/
    String SQUARE_RANK_CLICK = "Click/Square/Rank";
    /** 点击广场-排行-大富翁**/
    String SQUARE_RANK_FORTUNE_CLICK = "Click/Square/Rank/Fortune";
    /** 点击广场-排行-大富翁-日排行榜**/
    String FORTUNE_DAILY_CLICK = "Click/Square/Rank/Fortune/Daily";
    /** 点击广场-排行-大富翁-日排行榜（点击进入个人信息）**/
    String FORTUNE_DAILY_LIST_CLICK = "Click/Square/Rank/Fortune/Daily/List";
    /** 点击广场-排行-大富翁-周排行**/
    String FORTUNE_SEVEN_DAY_CLICK = "Click/Square/Rank/Fortune/SevenDay";
    /** 点击广场-排行-大富翁-周排行（点击进入个人信息）**/
    String FORTUNE_SEVEN_DAY_LIST_CLICK = "Click/Square/Rank/Fortune/SevenDay/List";
    /** 点击广场-排行-大富翁-排行解释**/
    String FORTUNE_EXPLAIN_CLICK = "Click/Square/Rank/Fortune/Explain";
    /** 点击广场-排行-魅力**/
    String CHARM_CLICK = "Click/Square/Rank/Charm";
    /** 点击广场-排行-魅力-日排行**/
    String CHARM_DAILY_CLICK = "Click/Square/Rank/Charm/Daily";
    /** 点击广场-排行-魅力-日排行(点击进入个人信息)**/
    String CHARM_DAILY_LIST_CLICK = "Click/Square/Rank/Charm/Daily/List";
    /** 点击广场-排行-魅力-周排行**/
    String CHARM_SEVEN_DAY_CLICK = "Click/Square/Rank/Charm/SevenDay";
    /** 点击广场-排行-魅力-周排行(点击进入个人信息)**/
    String CHARM_SEVEN_DAY_LIST_CLICK = "Click/Square/Rank/Charm/SevenDay/List";
    /** 点击广场-排行-魅力-排行解释**/
    String CHARM_EXPLAIN_CLICK = "Click/Square/Rank/Charm/Explain";
    /** 点击广场-分类**/
    String SQUARE_TYPE_CLICK = "Click/Square/Type";

    //------------------------房间分类------------
    /** 点击房间分类中热门**/
    String TYPE_HOTTEST_CLICK = "Click/Type/Hottest";
    /** 点击房间分类中热门中房间**/
    String TYPE_HOTTEST_LIST_CLICK = "Click/Type/Hottest/List";
    /** 点击房间分类中最新**/
    String TYPE_NEWEST_CLICK = "Click/Type/Newest";
    /** 点击房间分类中最新中房间**/
    String TYPE_NEWEST_LIST_CLICK = "Click/Type/Newest/List";
    /** 点击房间分类中新**/
    String TYPE_NEW_CLICK = "Click/Type/New";
    //------------------------消息页-----------------
    /** 消息页展示**/
    String MESSAGE_PAGEVIEW = "Pageview/Message";
    //-----------------------个人页面----------------
    /** 个人页展示**/
    String MY_TAB_PAGEVIEW = "pageview/MyTab";
    /** 个人页-编辑个人信息**/
    String MY_TAB_PERSONAL_PAGE_CLICK = "Click/MyTab/PersonalPage";
    /** 个人页-陪陪朋友**/
    String MY_TAB_FRIENDS_CLICK = "Click/MyTab/Friends";
    /** 个人页-陪陪朋友（点击进入聊天）**/
    String MY_TAB_FRIENDS_LIST_CLICK = "Click/MyTab/Friends/List";
    /** 个人页-我关注的**/
    String MY_TAB_FOLLOW_CLICK = "Click/MyTab/Follow";
    /** 个人页-我关注的（点击进入聊天）**/
    String MY_TAB_FOLLOW_LIST_CLICK = "Click/MyTab/Follow/List";
    /** 个人页-我的粉丝**/
    String MY_TAB_FANS_CLICK = "Click/MyTab/Fans";
    /** 个人页-我的粉丝（点击进入聊天）**/
    String MY_TAB_FANS_LIST_CLICK = "Click/MyTab/Fans/List";
    /** 个人页-我的房间**/
    String MY_TAB_MY_ROOM_CLICK = "Click/MyTab/MyRoom";
    /** 个人页-我的钱包**/
    String MY_TAB_MY_WALLET_CLICK = "Click/MyTab/MyWallet";
    /** 个人页-我的钱包(点击进入充值)**/
    String MY_TAB_MY_WALLET_CHARGE_CLICK = "Click/MyTab/MyWallet/Charge";
    /** 个人页-我的钱包(点击进入收益)**/
    String MY_TAB_MY_WALLET_INCOME_CLICK = "Click/MyTab/MyWallet/Income";

    /** 个人页-帮助**/
    String MY_TAB_HELP_CLICK = "Click/MyTab/Help";
    /** 个人页-反馈**/
    String MY_TAB_FEEDBACK_CLICK = "Click/MyTab/Feedback";
    /** 个人页-反馈-提交**/
    String MY_TAB_FEEDBACK_SUBMIT_CLICK = "Click/MyTab/Feedback/Submit";
    /** 个人页-反馈-提交成功**/
    String MY_TAB_FEEDBACK_SUBMIT_SUCCESS = "Success/MyTab/Feedback/Submit";
    /** 个人页-设置**/
    String MY_TAB_SET_CLICK = "Click/MyTab/Set";
    /** 个人页-设置-打开通知**/
    String MY_TAB_SET_NOTIFICATION_CLICK = "Click/MyTab/Set/Notification";
    /** 个人页-设置-打开通知(点击设置指引)**/
    String MY_TAB_SET_NOTIFICATION_GUIDE_CLICK = "Click/MyTab/Set/Notification/Guide";
    /** 个人页-设置-打开悬浮球**/
    String MY_TAB_SET_LEVITATED_BALL_CLICK = "Click/MyTab/Set/LevitatedBall";
    /** 个人页-设置-打开悬浮球(点击设置指引)**/
    String MY_TAB_SET_LEVITATED_BALL_GUIDE_CLICK = "Click/MyTab/Set/LevitatedBall/Guide";
    /** 个人页-设置-黑名单**/
    String MY_TAB_SET_BLACKLIST_CLICK = "Click/MyTab/Set/Blacklist";
    /** 个人页-设置-清除缓存**/
    String MY_TAB_SET_CLEAR_CACHE_CLICK = "Click/MyTab/Set/ClearCache";
    /** 个人页-设置-关于**/
    String MY_TAB_SET_ABOUT_CLICK = "Click/MyTab/Set/About";
    /** 个人页-设置-退出登录**/
    String MY_TAB_SET_SIGN_ON_CLICK = "Click/MyTab/Set/SignOn";
    /** 点击即时支付**/
    String INSTANT_PAY_CLICK = "Click/InstantPay";
    /** 我的房间-充值**/
    String MY_ROOM_CHARGE_CLICK = "Click/MyRoom/Charge";
    //充值成功事件
    String CHARGE_SUCCESS = "Success/Charge";

    //发照片点击
    String SEND_PHOTO_CLICK = "Click/SendPhoto";
    /**
     * Success counterpart of SEND_PHOTO_CLICK: both end in SendPhoto and differ only in the first
     * segment. A click and a completed send can therefore be paired by the part after the first
     * slash, the same way as MY_TAB_FEEDBACK_SUBMIT_CLICK and its success name.
     */
    String SEND_PHOTO_SUCCESS = "Success/SendPhoto";

    //发送消息点击和发送消息成功
    String SEND_MESSAGE_CLICK = "Click/SendMessage";
    /**
     * Paired with SEND_MESSAGE_CLICK the same way, by the shared SendMessage tail under the Click
     * and Success prefixes. ROOM_SEND_WORD_MESSAGE_CLICK is a different path under Room and has no
     * success name in this interface.
     */
    String SEND_MESSAGE_SUCCESS = "Success/SendMessage";

    //消息列表-点击头像
    String MESSAGE_LIST_AVATAR_CLICK = "Click/Message/List/Avatar";
    /** 消息-点击删除会话**/
    String MESSAGE_DELETE_CLICK = "Click/Message/Delete";
    /** 消息-点击通讯录**/
    String MESSAGE_CONTACTS_CLICK = "Click/Message/Contacts";
    /** 消息-点击进入聊天**/
    String MESSAGE_LIST_CLICK = "Click/Message/List";

    //------------------------房间------------------
    /** 房间页面展示**/
    String ROOM_PAGEVIEW = "Pageview/Room";
    /** 房间-返回**/
    String ROOM_BACK_CLICK = "Click/Room/Back";
    /** 房间-编辑房间**/
    String ROOM_MODIFY_CLICK = "Click/Room/Modify";
    /** 房间-查看在线人数**/
    String ROOM_ONLINE_NUM_CLICK = "Click/Room/OnlineNum";
    /** 房间-分享**/
    String ROOM_SHARE_CLICK = "Click/Room/Share";
    /** 房间-分享成功**/
    String ROOM_SHARE_SUCCESS = "Success/Room/Share";
    /** 房间-更多**/
    String ROOM_MORE_CLICK = "Click/Room/More";
    /** 房间-更多-管理**/
    String ROOM_MORE_MANAGE_CLICK = "Click/Room/More/Manage";
    /** 房间-更多-锁房**/
    String ROOM_MORE_LOCK_CLICK = "Click/Room/More/Lock";
    /** 房间-更多-举报房间**/
    String ROOM_MORE_REPORT_ROOM_CLICK = "Click/Room/More/ReportRoom";
    /** 房间-更多-退出**/
    String ROOM_MORE_LEAVE_CLICK = "Click/Room/More/Leave";

    /** 房间-进入麦位(申请上麦)**/
    String ROOM_SIT_CLICK = "Click/Room/Sit";
    /** 房间-麦位(查看麦位人员信息)**/
    String ROOM_SEAT_CLICK = "Click/Room/Seat";
    /** 房间-麦位(查看麦位人员信息)-查看资料**/
    String ROOM_SEAT_CHECK_CLICK = "Click/Room/Seat/Check";
    /** 房间-麦位(查看麦位人员信息)-赠送礼物**/
    String ROOM_SEAT_GIFT_CLICK = "Click/Room/Seat/Gift";
    /** 房间-麦位(点击离开麦位)**/
    String ROOM_SEAT_LEAVE_SEAT_CLICK = "Click/Room/Seat/LeaveSeat";
    /** 房间-房间链接点击**/
    String ROOM_LINK_CLICK = "Click/Room/RoomLink";
    /** 房间-公屏链接点击**/
    String ROOM_PUBLIC_SCREEN_LINK_CLICK = "Click/Room/PublicScreen/RoomLink";
    /** 房间-公屏分享点击**/
    String ROOM_PUBLIC_SCREEN_SHARE_CLICK = "Click/Room/PublicScreen/Share";
    /** 房间-发送文字消息 **/
    String ROOM_SEND_WORD_MESSAGE_CLICK = "Click/Room/SendWordMessage";
    /** 房间-发送表情 **/
    String ROOM_SEND_STICKER_MESSAGE_CLICK = "Click/Room/SendStickerMessage";
    /** 房间-发送语音 **/
    String ROOM_MIC_CLICK = "Click/Room/Mic";
    /** 房间-送出礼物 **/
    String ROOM_GIFT_CLICK = "Click/Room/Gift";
    /** 房间-麦位点击坐下 **/
    String ROOM_SEAT_SIT_DOWN_CLICK = "Click/Room/Seat/SitDown";
    /** 房间-麦位点击锁定 **/
    String ROOM_SEAT_LOCK_CLICK = "Click/Room/Seat/Lock";
    /** 房间-麦位点击允许说话 **/
    String ROOM_SEAT_ALLOW_SPEAK_CLICK = "Click/Room/Seat/AllowSpeak";
    /** 房间-麦位点击踢出去 **/
    String ROOM_SEAT_KICK_OUT_CLICK = "Click/Room/Seat/KickOut";

    //------------------------编辑房间资料页--------
    /** 编辑房间资料-提交**/
    String EDIT_ROOM_PROFILE_SUBMIT_CLICK = "Click/EditRoomProfile/Submit";
    /** 编辑房间资料页展示**/
    String EDIT_ROOM_PROFILE_PAGEVIEW = "Pageview/EditRoomProfile";
    /** 房间-更多-编辑房间资料**/
    String ROOM_MORE_EDIT_ROOM_PROFILE_CLICK = "Click/Room/More/EditRoomProfile";
    /** 编辑房间资料-点击房间名**/
    String EDIT_ROOM_PROFILE_ROOM_NAME_CLICK = "Click/EditRoomProfile/RoomName";
    /** 编辑房间资料-点击房间标签**/
    String EDIT_ROOM_PROFILE_ROOM_LABEL_CLICK = "Click/EditRoomProfile/RoomLable";
    //------------------------个人资料页------------
    /** 个人信息页展示**/
    String PERSONAL_PAGE_PAGEVIEW = "Pageview/PersonalPage";
    /** 个人信息页-返回**/
    String PERSONAL_PAGE_BACK_CLICK = "Click/PersonalPage/Back";
    /** 个人信息页-头像**/
    String PERSONAL_PAGE_AVATAR_CLICK = "Click/PersonalPage/Avatar";
    /** 个人信息页-更多**/
    String PERSONAL_PAGE_MORE_CLICK = "Click/PersonalPage/More";
    /** 个人信息页-更多-取消关注**/
    String PERSONAL_PAGE_MORE_UNFOLLOW_CLICK = "Click/PersonalPage/More/Unfollow";
    /** 个人信息页-更多-解除好友**/
    String PERSONAL_PAGE_MORE_DEFRIEND_CLICK = "Click/PersonalPage/More/Defriend";
    /** 个人信息页-更多-举报**/
    String PERSONAL_PAGE_MORE_REPORT_CLICK = "Click/PersonalPage/More/Report";
    /** 个人信息页-编辑**/
    String PERSONAL_PAGE_EDIT_CLICK = "Click/PersonalPage/Edit";
    /** 个人信息页-编辑-更换头像**/
    String PERSONAL_PAGE_EDIT_AVATAR_CLICK = "Click/PersonalPage/Edit/Avatar";
    /** 个人信息页-编辑-设置昵称**/
    String PERSONAL_PAGE_EDIT_NICK_CLICK = "Click/PersonalPage/Edit/Nick";
    /** 个人信息页-编辑-设置性别**/
    String PERSONAL_PAGE_EDIT_SEX_CLICK = "Click/PersonalPage/Edit/Sex";
    /** 个人信息页-编辑-设置签名**/
    String PERSONAL_PAGE_EDIT_SIGNATURE_CLICK = "Click/PersonalPage/Edit/Signature";
    /** 个人信息页-编辑-设置生日**/
    String PERSONAL_PAGE_EDIT_BIRTH_CLICK = "Click/PersonalPage/Edit/Birth";
    /** 个人信息页-编辑-设置地区**/
    String PERSONAL_PAGE_EDIT_AREA_CLICK = "Click/PersonalPage/Edit/Area";
    /** 个人信息页-房间**/
    String PERSONAL_PAGE_ROOM_CLICK = "Click/PersonalPage/Room";
    /** 个人信息页-关注**/
    String PERSONAL_PAGE_FOLLOW_CLICK = "Click/PersonalPage/Follow";
    /** 个人信息页-私聊**/
    String PERSONAL_PAGE_CHAT_CLICK = "Click/PersonalPage/Chat";
    /** 个人信息页-相册预览**/
    String PERSONAL_PAGE_ALBUM_CLICK = "Click/PersonalPage/Album";
    /** 个人信息页-更新相册(点击更新)**/
    String PERSONAL_PAGE_ALBUM_CHANGE_CLICK = "Click/PersonalPage/Album/Change";
    /** 个人信息页-相册(点击添加)**/
    String PERSONAL_PAGE_ALBUM_ADD_CLICK = "Click/PersonalPage/Album/Add";
    /** 个人信息页-相册(点击删除)**/
    String PERSONAL_PAGE_ALBUM_DELETE_CLICK = "Click/PersonalPage/Album/Delete";
    /** 个人信息页-相册(点击查看大图)**/
    String PERSONAL_PAGE_ALBUM_CHECK_CLICK = "Click/PersonalPage/Album/Check";
    /** 个人信息页-相册(点击设为头像)**/
    String PERSONAL_PAGE_ALBUM_SET_AVATAR_CLICK = "Click/PersonalPage/Album/SetAvatar";
    /** 个人信息页-最近房间展现**/
    String PERSONAL_PAGE_CURRENT_ROOM_PAGEVIEW = "Pageview/PersonalPage/CurrentRoom";
    /** 个人信息页-最近房间点击(点击进入房间)**/
    String PERSONAL_PAGE_CURRENT_ROOM_CLICK = "Click/PersonalPage/CurrentRoom";
    //-----------------------注册------------------
    /** 注册按钮点击次数 **/
    String REGISTER_CLICK_COUNT = "ClickNum/Register";
    /** 注册状态值 **/
    String REGISTER_STATUS = "Status/Register";

    //-----------------------登录事件------------------


    /** 登录按钮点击次数 **/
    String LOGIN_CLICK_COUNT = "ClickedNum/Login";
    /** 登录状态值 **/
    String LOGIN_STATUS = "Status/Login";
    /** 找回密码按钮点击次数 **/
    String FORGET_PASSWORD_CLICK = "Click/ForgetPassword";
    /** 找回密码状态值 **/
    String FIND_PASSWORD_STATUS = "Status/FindPassword";

    /** 第三方登录 **/
    String THIRD_PARTY_LOGIN_CLICK = "Click/Login/ThirdParty";
    /** 第三方登录状态值 **/
    String THIRD_PARTY_LOGIN_SUCCESS_STATUS = "Status/ThirdParty/LoginSuccess";
    /**
     * Failure counterpart of THIRD_PARTY_LOGIN_SUCCESS_STATUS: the outcome is the last segment, so
     * success and failure are two names, whereas LOGIN_STATUS and REGISTER_STATUS are one name
     * each. Both third-party status paths sit under Status/ThirdParty, apart from
     * THIRD_PARTY_LOGIN_CLICK, which sits under Click/Login.
     */
    String THIRD_PARTY_LOGIN_FAIL_STATUS = "Status/ThirdParty/LoginFail";
    //------------------------填写资料页------------
    /** 填写资料页展示**/
    String FILL_PROFILE_PAGEVIEW = "Pageview/FillPersonalProfile";
    /** 填写资料页展示前缀**/
    String FILL_PROFILE_PAGEVIEW_PREFIX = "Pageview/FillPersonalProfile/";
    /** 填写昵称页展示**/
    String FILL_PROFILE_NICK_PAGEVIEW = "Pageview/FillPersonalProfile/Nick";
    /** 填写性别页展示**/
    String FILL_PROFILE_SEX_PAGEVIEW = "Pageview/FillPersonalProfile/Sex";
    /** 填写头像页展示**/
    String FILL_PROFILE_AVATAR_PAGEVIEW = "Pageview/FillPersonalProfile/Avatar";
    /** 下一步按钮页展示**/
    String FILL_PROFILE_NEXT_PAGEVIEW = "Pageview/FillPersonalProfile/Next";
    //--------------------- 耗时事件---------------
    /** 首页房间列表开始加载 **/
    String LIST_REFRESH_BEGIN_EVENT = "Event/ListRefresh/Begin";
    /** 首页房间列表加载完成 **/
    String LIST_REFRESH_COMPLETE_EVENT = "Event/Duration/ListRefresh/Complete";
    /** 首页房间列表加载失败 **/
    String LIST_REFRESH_FAILED_EVENT = "Event/Duration/ListRefresh/Failed";
    /** 首页房间列表进入房间时间统计 **/
    String LIST_ENTER_ROOM_TIME = "Time/ListEnterRoom";
    //---------------------房间时长及数量统计---------------
    String PASSWORD_KEY = "password";
    /** 房间列表加载时长 **/
    String ROOM_LIST_LOADING_TIME = "Time/RoomListLoading";
    /** 登录耗时 **/
    String SIGN_IN_TIME = "Time/SignIn";
    /** 房间页停留事件 **/
    String ROOM_LENGTH = "Length/Room";
    //---------------------IM事件---------------------
    /** 进入房间开始 **/
    String ENTER_ROOM_BEGIN_EVENT = "Event/EnterRoom/Begin";
    /** 进入房间成功 **/
    String ENTER_ROOM_COMPLETE_EVENT = "Event/EnterRoom/Complete";
    /** 进入房间失败 **/
    String ENTER_ROOM_FAILED_EVENT = "Event/EnterRoom/Failed";
    /**
     * This and the next two Key names each name one cause of a failed room entry; this one covers
     * the WebSocket not being connected. They sit under Key/EnterRoom/Failed rather than
     * Event/EnterRoom/Failed, so they stay distinct from ENTER_ROOM_FAILED_EVENT itself.
     */
    String ENTER_ROOM_NO_WEBSOCKET_KEY = "Key/EnterRoom/Failed/WebSocketNoConnected";
    /**
     * Cause key whose last segment is PassWordError, with a capital W that any matching code must
     * reproduce.
     */
    String ENTER_ROOM_PASSWORD_ERROR_KEY = "Key/EnterRoom/Failed/PassWordError";
    /**
     * Cause key ending in GetInfoError, the third room-entry failure key. Like the other two, it
     * shares no segment with WEBSOCKET_ERROR_EVENT, which lives under Event/WebSocket.
     */
    String ENTER_ROOM_INFO_ERROR_KEY = "Key/EnterRoom/Failed/GetInfoError";

    /** IM连接开始 **/
    String WEBSOCKET_CONNECT_BEGIN_EVENT = "Event/WebSocketConnect/Begin";
    /** IM连接成功 **/
    String WEBSOCKET_CONNECT_COMPLETE_EVENT = "Event/WebSocketConnect/Complete";
    /** IM连接错误 **/
    String WEBSOCKET_ERROR_EVENT = "Event/WebSocket/Error";
    //---------------------手机权限状态---------------------
    String MIC_PERMISSIONS_STATUS = "Status/MicPermissions";

    /** 首页 */
    String HOMEPAGE_PAGEVIEW = "Pageview/Homepage";
    /** 首页-搜索(点击进入搜索) */
    String HOMEPAGE_SEARCH_CLICK = "Click/Homepage/Search";
    /** 首页-我的房间 */
    String HOMEPAGE_MY_ROOM_CLICK = "Click/Homepage/MyRoom";
    /** 首页-热门多标签banner */
    String HOMEPAGE_LABEL_BANNER_CLICK = "Click/Homepage/LableBanner";
}

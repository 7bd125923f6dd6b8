/*
 * Static entry points for the chat room: entering a room, sending each room request through its
 * own request object, and reading or editing room state such as seats, mic states and the
 * permission map. Entering runs in steps: enterRoom drops repeats and sends the lock query,
 * EnterRoomCallback answers it and clears gettingRoomLock, and openJoinedRoom later opens the room
 * over the screen kept in enteringActivity. Most queries read SessionCache.currentRoomInfo. In
 * mPermissions, the value 1 marks an admin and 2 a speaker.
 */
package com.dallevex.keke.module.chatroom;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.ChangeRoomTypeReq;
import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomLockReq;
import com.dallevex.MaiMai.GetRoomTypeReq;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetUsrCardReq;
import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.OffRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.MaiMai.RoomSeatInfo;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.SetRoomSeatReq;
import com.dallevex.MaiMai.SetRoomUserMICReq;
import com.dallevex.MaiMai.SwitchRoomLockReq;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.module.chatroom.widge.SeatInfo;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.report.StatisticsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.master.common.base.BaseActivity;
import tv.master.common.utils.AppConfigUtil;
import tv.master.common.utils.ToastUtil;

public class RoomController {
    /**
     * Elapsed-realtime stamp of the last accepted enterRoom call; calls within 1000 ms of it are
     * dropped.
     */
    private static long lastEnterTime = 0;

    /**
     * Builds the model for seat seatIndex from roomInfo, which must not be null. When the room has
     * seat data at that index, that RoomSeatInfo object is reused and its iId is overwritten with
     * seatIndex, so roomInfo sees the change too. Otherwise a new RoomSeatInfo(seatIndex, 0, 0) is
     * used. A missing seat user becomes an empty RoomUserInfo.
     */
    public static SeatInfo createSeatModel(int seatIndex, RoomInfo roomInfo) {
        SeatInfo seatInfoModel = new SeatInfo();
        seatInfoModel.setPermissions(roomInfo.mPermissions);
        seatInfoModel.setUserMicStates(roomInfo.mUserMICStates);
        RoomSeatInfo info;
        if (roomInfo.mSeatInfos != null && roomInfo.mSeatInfos.get(seatIndex) != null) {
            info = roomInfo.mSeatInfos.get(seatIndex);
            info.iId = seatIndex;
        } else {
            info = new RoomSeatInfo(seatIndex, 0, 0);
        }
        seatInfoModel.setRoomSeat(info);
        seatInfoModel.setUserInfo((roomInfo.mSeatUserInfos != null && roomInfo.mSeatUserInfos.get(seatIndex) != null) ? roomInfo.mSeatUserInfos.get(seatIndex) : new RoomUserInfo());
        seatInfoModel.roomUid = roomInfo.lUid;
        return seatInfoModel;
    }

    /**
     * Builds the model for the owner's spot, which has no real seat: it uses seat index -1 and the
     * owner info as the user. tOwnerInfo is passed on unchanged, even when it is null.
     */
    public static SeatInfo createOwnerModel(RoomInfo roomInfo) {
        SeatInfo seatInfoModel = new SeatInfo();
        seatInfoModel.setPermissions(roomInfo.mPermissions);
        seatInfoModel.setUserMicStates(roomInfo.mUserMICStates);
        seatInfoModel.setRoomSeat(new RoomSeatInfo(-1, 0, 0));
        seatInfoModel.setUserInfo(roomInfo.tOwnerInfo);
        seatInfoModel.roomUid = roomInfo.lUid;//房主的主播UID
        return seatInfoModel;
    }

    /**
     * True while a lock query from enterRoom is in flight; enterRoom ignores new attempts until
     * EnterRoomCallback clears it on a reply or an error.
     */
    static boolean gettingRoomLock = false;

    /**
     * The screen that asked to enter a room; the room opens over it once the room's topic is
     * joined.
     */
    private static WeakReference<FragmentActivity> enteringActivity = new WeakReference<>(null);

    /**
     * Starts entering roomId. A call within 1000 ms of the last accepted one is dropped first. The
     * stamp and the screen are saved before the login check, so a call made while logged out still
     * blocks the next second. A roomId of 0 only adds a failure report. If the audio channel
     * already matches the room, the room screen opens at once. Otherwise the progress is shown and
     * the lock query is sent, unless one is already pending.
     */
    public static void enterRoom(FragmentActivity act, long roomId) {
        Logger.info("chat.room", "enterRooom Begin.");
        StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Begin", "", "", "");
        if (SystemClock.elapsedRealtime() - lastEnterTime < 1000) {
            Logger.info("chat.room", "enterRooom Time < 1000");
            return;
        }
        lastEnterTime = SystemClock.elapsedRealtime();
        enteringActivity = new WeakReference<>(act);
        if (!LoginHelper.isLoggedIn()) {
            ToastUtil.show("正在登录,请稍候");
            StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "Key/EnterRoom/Failed/GetInfoError", "", "");
            Logger.info("chat.room", "enterRooom LoginProxy.isLogin is false.");
            return;
        }
        Logger.info("chat.room", "enterRoom id " + roomId + "|" + (AudioEngineManager.getInstance().getEngineConfig() != null ? AudioEngineManager.getInstance().getEngineConfig().mChannel : null));
        if (roomId == 0) {
            StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "Key/EnterRoom/Failed/GetInfoError", "", "");
        } else if (AudioEngineManager.getInstance().getEngineConfig() != null && !TextUtils.isEmpty(AudioEngineManager.getInstance().getEngineConfig().mChannel) && AudioEngineManager.getInstance().getEngineConfig().mChannel.equals("" + roomId)) {
            ActivityNavigator.openChatRoom(act, roomId);
        } else {
            if (gettingRoomLock) {
                Logger.info("chat.room", "enter room ignore. isGettingRoomLock:%b", gettingRoomLock);
                return;
            }
            showProgress(act);
            // Set before execute, so a second tap that arrives before the reply is dropped at the
            // check above.
            gettingRoomLock = true;
            GetRoomLockReq req = new GetRoomLockReq(roomId, LoginHelper.getLoginUid());
            new EnterRoomCallback(req, roomId, act).execute();
        }
    }

    /**
     * Called once the room's topic is joined: opens the room screen over the screen that asked to
     * enter it, on the main thread.
     */
    static void openJoinedRoom(final long roomId) {
        // The screen is held only weakly, so if it has been collected or is finishing, no room
        // screen opens.
        final FragmentActivity act = enteringActivity.get();
        if (act == null || act.isFinishing()) {
            Logger.info("chat.room", "room joined, no screen to open it from");
            return;
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.openChatRoom(act, roomId);
            }
        });
    }

    /**
     * Only BaseActivity screens have a progress display; other screens get none, and
     * dismissProgress makes the same check.
     */
    private static void showProgress(FragmentActivity act) {
        if (act instanceof BaseActivity) {
            ((BaseActivity) act).showPregress("正在进入房间");
        }
    }

    static void dismissProgress(FragmentActivity act) {
        if (act instanceof BaseActivity) {
            ((BaseActivity) act).dismissPregress();
        }
    }

    /**
     * Applies a mic mode: it stores the default room mic state, posts a RoomMember event, and
     * opens or closes local voice. MIC_CLOSED differs from MIC_DISABLED only in its event, which
     * still carries RoomMicState.OPEN while the stored state is CLOSE. Any other mode changes
     * nothing.
     */
    public static void setRoomMode(int mode) {

        if (mode == BarrageFragment.MIC_OPEN) {
            SessionCache.defaultRoomType = RoomMicState.OPEN;
            Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_OPEN, RoomMicState.OPEN));
            AudioEngineManager.getInstance().openVoice();
        } else if (mode == BarrageFragment.MIC_DISABLED) {
            SessionCache.defaultRoomType = RoomMicState.CLOSE;
            Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.CLOSE));
            AudioEngineManager.getInstance().closeVoice();
        } else if (mode == BarrageFragment.MIC_CLOSED) {
            Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_CLOSED, RoomMicState.OPEN));
            SessionCache.defaultRoomType = RoomMicState.CLOSE;
            AudioEngineManager.getInstance().closeVoice();
        }
    }

    /**
     * Sends the leave-seat request for uid. Without waiting for the reply, it then closes the mic
     * and clears SessionCache.roomSeatInfo when uid is 0 or the logged-in user.
     */
    public static void offSeat(long uid) {
        OffSeatCallback req = new OffSeatCallback(new OffRoomSeatReq(UserIdBuilder.buildUserId(), uid));
        req.execute();

        if (uid == 0 || LoginHelper.getLoginUid() == uid) {
            setRoomMode(BarrageFragment.MIC_CLOSED);
            SessionCache.roomSeatInfo = null;
        }
    }

    /**
     * Asks for uid to take seat iSeat under the caller's user id; the screen act goes to
     * PickUpSeatRequest along with the request.
     */
    public static void takeSeat(FragmentActivity act, long uid, int iSeat) {
        new PickUpSeatRequest(new OnRoomSeatReq(UserIdBuilder.buildUserId(), uid, iSeat), act).execute();
    }

    public static void kickUser(long uid) {
        new KickRoomUserRequest(new KickRoomUsrReq(UserIdBuilder.buildUserId(), uid)).execute();
    }

    public static void getRoomInfo(GetRoomInfoReq req) {
        Logger.info("room", "getRoomInfo 1 " + req.lTid);
        new RoomInfoEventRequest(req).execute();
    }

    /**
     * Same log as getRoomInfo, but sent through GetRoomInfoNotifyRequest carrying the
     * isFirstGetRoomInfo flag.
     */
    public static void getRoomInfoWithFlag(GetRoomInfoReq req, boolean isFirstGetRoomInfo) {
        Logger.info("room", "getRoomInfo 2 " + req.lTid);
        new GetRoomInfoNotifyRequest(req, isFirstGetRoomInfo).execute();
    }

    public static void setUserMic(SetRoomUserMICReq req) {
        new SetRoomUserMicRequest(req).execute();
    }

    public static void setSeat(SetRoomSeatReq req) {
        new SetRoomSeatEventRequest(req).execute();
    }

    public static void sendOnSeatRequest(OnRoomSeatReq req) {
        new OnRoomSeatEventRequest(req).execute();
    }


    /**
     * Each of these five methods wraps req in its callback class and executes it. Results come
     * back as ChatRoomModel events posted by those classes, except for changeRoomType, whose
     * callback posts none.
     */
    public static void getRoomUsers(GetRoomUsersReq req) {
        new GetRoomUsersCallback(req).execute();
    }

    public static void editRoomDesc(EditRoomDescReq req) {
        new EditRoomDescCallback(req).execute();
    }

    public static void changeRoomType(ChangeRoomTypeReq req) {
        new ChangeRoomTypeCallback(req).execute();
    }

    public static void switchRoomLock(SwitchRoomLockReq req) {
        new SwitchRoomLockCallback(req).execute();
    }

    public static void getUserCard(GetUsrCardReq req) {
        new GetUserCardCallback(req).execute();
    }

    /**
     * The query is built from the current user's uid and sUA; the reply fills the SessionCache
     * type caches in GetRoomTypeCallback.
     */
    public static void getRoomTypes() {
        new GetRoomTypeCallback(new GetRoomTypeReq(UserIdBuilder.buildUserId().lUid, UserIdBuilder.buildUserId().sUA)).execute();
    }

    //房间主人的UserID
    public static long getOwnerUid() {
        if (SessionCache.currentRoomInfo != null && SessionCache.currentRoomInfo.tOwnerInfo != null) {
            return SessionCache.currentRoomInfo.tOwnerInfo.lUid;
        }
        // With no owner cached, this returns currentRoomId, which EnterRoomCallback sets to the id
        // of the room being entered.
        return SessionCache.currentRoomId;
    }

    /**
     * Compares uid with the cached room's owner. With no cached room or owner the answer is false,
     * unlike getOwnerUid, which falls back to currentRoomId.
     */
    public static boolean isOwner(long uid) {
        if (SessionCache.currentRoomInfo != null && SessionCache.currentRoomInfo.tOwnerInfo != null) {
            return SessionCache.currentRoomInfo.tOwnerInfo.lUid == uid;
        }
        return false;
    }

    /**
     * Checks the given info rather than the cached room; the answer is false when the user cache,
     * info or its owner is missing.
     */
    public static boolean isCurrentUserOwner(RoomInfo info) {
        if (SessionCache.userInfoCache.get() == null || info == null || info.tOwnerInfo == null)
            return false;
        return info.tOwnerInfo.lUid == SessionCache.userInfoCache.get().lUid;
    }

    /**
     * True only when mPermissions maps uid to 1; a null room or a null or empty map gives false.
     */
    public static boolean isAdmin(RoomInfo roomInfo, long uid) {
        if (roomInfo != null && roomInfo.mPermissions != null && roomInfo.mPermissions.size() > 0) {
            Set<Long> adminList = roomInfo.mPermissions.keySet();
            for (long key : adminList) {
                int pe = roomInfo.mPermissions.get(key);
                if (key == uid && pe == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isAdmin, but matching the value 2.
     */
    public static boolean isSpeaker(RoomInfo roomInfo, long uid) {
        if (roomInfo != null && roomInfo.mPermissions != null && roomInfo.mPermissions.size() > 0) {
            Set<Long> adminList = roomInfo.mPermissions.keySet();
            for (long key : adminList) {
                int pe = roomInfo.mPermissions.get(key);
                if (key == uid && pe == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects each uid whose permission value is 1, in the map's iteration order. The result is
     * never null; it is an empty list when nothing matches.
     */
    public static List<Long> getAdminUids(RoomInfo roomInfo) {
        List<Long> adminUids = new ArrayList<>();
        if (roomInfo != null && roomInfo.mPermissions != null && roomInfo.mPermissions.size() > 0) {
            Set<Long> adminList = roomInfo.mPermissions.keySet();
            for (long key : adminList) {
                int pe = roomInfo.mPermissions.get(key);
                if (pe == 1) {
                    adminUids.add(key);
                }
            }
        }
        return adminUids;
    }

    /**
     * Same as getAdminUids, but for the value 2.
     */
    public static List<Long> getSpeakerUids(RoomInfo roomInfo) {
        List<Long> speakerUids = new ArrayList<>();
        if (roomInfo != null && roomInfo.mPermissions != null && roomInfo.mPermissions.size() > 0) {
            Set<Long> adminList = roomInfo.mPermissions.keySet();
            for (long key : adminList) {
                int pe = roomInfo.mPermissions.get(key);
                if (pe == 2) {
                    speakerUids.add(key);
                }
            }
        }
        return speakerUids;
    }

    /**
     * Creates the permission map when it is missing, then maps uid to 1. A uid that was a speaker
     * becomes an admin, because one key holds one role.
     */
    public static void addAdmin(RoomInfo roomInfo, long uid) {
        if (roomInfo != null) {
            if (roomInfo.mPermissions == null) {
                roomInfo.mPermissions = new HashMap<>();
            }
            roomInfo.mPermissions.put(uid, 1);
        }
    }

    /**
     * Removes uid's entry whatever its value, so this also drops a speaker role; removeSpeaker
     * likewise drops an admin role.
     */
    public static void removeAdmin(RoomInfo roomInfo, long uid) {
        if (roomInfo != null && roomInfo.mPermissions != null && roomInfo.mPermissions.containsKey(uid)) {
            roomInfo.mPermissions.remove(uid);
        }
    }

    /**
     * Maps uid to 2, replacing an admin entry for the same uid.
     */
    public static void addSpeaker(RoomInfo roomInfo, long uid) {
        if (roomInfo != null) {
            if (roomInfo.mPermissions == null) {
                roomInfo.mPermissions = new HashMap<>();
            }
            roomInfo.mPermissions.put(uid, 2);
        }
    }

    public static void removeSpeaker(RoomInfo roomInfo, long uid) {
        if (roomInfo != null && roomInfo.mPermissions != null && roomInfo.mPermissions.containsKey(uid)) {
            roomInfo.mPermissions.remove(uid);
        }
    }

    /**
     * True when the logged-in user, with a positive uid, is among the seat users of the cached
     * room. Being logged out, or a room with no seat users, gives false.
     */
    public static boolean isSelfOnSeat() {
        RoomInfo info = SessionCache.currentRoomInfo;
        if (info != null && info.mSeatUserInfos != null && info.mSeatUserInfos.size() > 0 && LoginHelper.isLoggedIn()) {
            long uid = LoginHelper.getLoginUid();
            if (uid > 0) {
                for (RoomUserInfo userinfo : info.mSeatUserInfos.values()) {
                    if (userinfo != null && userinfo.lUid == uid) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Mic state of lUid in the cached room. It is 0 when the room has a state map with no entry
     * for lUid, but 1 when there is no cached room or no map.
     */
    public static int getMicState(long lUid) {
        if (SessionCache.currentRoomInfo != null && SessionCache.currentRoomInfo.mUserMICStates != null) {
            Integer micState = SessionCache.currentRoomInfo.mUserMICStates.get(lUid);
            return micState != null ? micState : 0;
        }
        return 1;
    }

    /**
     * Mic state of the seat at index, or BarrageFragment.MIC_CLOSED when the room, its seat map or
     * that seat is missing.
     */
    public static int getSeatMicState(int index) {
        if (SessionCache.currentRoomInfo != null && SessionCache.currentRoomInfo.mSeatInfos != null) {
            RoomSeatInfo seatInfo = SessionCache.currentRoomInfo.mSeatInfos.get(index);
            return seatInfo != null ? seatInfo.eMIC : BarrageFragment.MIC_CLOSED;
        }
        return BarrageFragment.MIC_CLOSED;
    }

    /**
     * Finds the seat that uid sits on and returns that seat's eMIC, else MIC_CLOSED. The loop runs
     * over a copy of the seat-user map. If uid's seat has no seat info, the search goes on to the
     * remaining seats rather than stopping.
     */
    public synchronized static int getSeatMicStateOfUser(long uid) {
        int state = BarrageFragment.MIC_CLOSED;
        if (SessionCache.currentRoomInfo != null && SessionCache.currentRoomInfo.mSeatInfos != null && SessionCache.currentRoomInfo.mSeatUserInfos != null) {
            Map<Integer, RoomUserInfo> tempSeatUserInfos = new HashMap<>();
            tempSeatUserInfos.putAll(SessionCache.currentRoomInfo.mSeatUserInfos);
            for (Map.Entry<Integer, RoomUserInfo> entry : tempSeatUserInfos.entrySet()) {
                RoomUserInfo info = entry.getValue();
                if (info != null && info.lUid == uid) {
                    RoomSeatInfo info1 = SessionCache.currentRoomInfo.mSeatInfos.get(entry.getKey());
                    if (info1 != null) {
                        state = info1.eMIC;
                        break;
                    }
                }
            }
        }
        return state;
    }

    /**
     * getAdminUids never returns null, so this is the number of uids with the value 1.
     */
    public static int getAdminCount(RoomInfo roomInfo) {
        List<Long> adminUids = getAdminUids(roomInfo);
        if (adminUids != null) {
            return adminUids.size();
        }
        return 0;
    }

    /**
     * Counts the uids with the value 2, the same way as getAdminCount.
     */
    public static int getSpeakerCount(RoomInfo roomInfo) {
        List<Long> adminUids = getSpeakerUids(roomInfo);
        if (adminUids != null) {
            return adminUids.size();
        }
        return 0;
    }

    /**
     * Looks up the key "99999999_" followed by roomId in the meeting-doc config; for example,
     * roomId 42 checks "99999999_42". A null or empty config map gives false.
     */
    public static boolean hasMeetDoc(int roomId) {
        Map<String, List<String>> docMaps = AppConfigUtil.getCommonConfig().getMeetDoc();
        if (docMaps != null && docMaps.size() > 0 && docMaps.containsKey("99999999_" + roomId)) {
            return true;
        }
        return false;
    }
}

/*
 * Drives entering and leaving a chat room's websocket topic and reacts to room-level events. A
 * UidNickPair, sent for example by onRoomIdChanged, reaches onJoinRoomRequest, which stores roomId
 * and password and subscribes to the topic. The TSubRsp arrives through EventBus only between
 * onStart and onStop, and becomes either ChannelJoinedEvent or a failure pair; onRoomJoined then
 * loads room info. Closing runs the other way: CloseRoomEvent makes onRoomReset emit
 * QuitChannelEvent with the old roomId and zero the state, and onLeaveRoomRequest sends the
 * unsubscribe.
 */
package com.dallevex.keke.module.chatroom;

import android.text.TextUtils;

import com.duowan.ark.Ark;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.BanNotify;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomInfoRsp;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.OffRoomSeatReq;
import com.dallevex.MaiMai.RoomInfoNotify;
import com.dallevex.MaiMai.TSubReq;
import com.dallevex.MaiMai.TSubRsp;
import com.dallevex.MaiMai.TUnsubReq;
import com.dallevex.MaiMai.TUnsubRsp;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.floatwindow.FloatMessages;
import com.dallevex.keke.module.upgrade.NotificationHelper;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.TubeIdHelper;
import com.dallevex.keke.session.UserIdBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.master.maimai.MaiMaiApi.ServantRequest;
import tv.master.websocket.WebSocketChannel;
import tv.master.websocket.WebSocketHelper;

/**
 * 直播间业务相关的模块
 * 用来调用直播间相关接口
 */
public class LiveRoomModule extends ModuleContract {
    private static final String TAG = "LiveRoomModule";

    private String password;

    /**
     * 4 * 60 * 1000 = 240000 ms, four minutes.
     */
    private static final long ROOM_TIMEOUT_MS = 4 * 60 * 1000;

    /**
     * Room currently joined or being joined, with 0 meaning none. Both websocket response handlers
     * ignore responses while it is 0 or below.
     */
    private long roomId = 0L;
    private String pendingPassword = "";
    private long pendingRoomId = 0L;

    /**
     * 是否主动去请求join到房间
     * 主要为了区分是主动请求的，还是被动join到的房间
     */
    private boolean isJoinRequested = false;

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the room id and pending values. password is left as it is and is overwritten by the
     * next onJoinRoomRequest.
     */
    private void resetRoomState() {
        roomId = 0;
        pendingRoomId = 0;
        pendingPassword = "";
    }

    @Slot(executorID = 2)
    public void onJoinRoomRequest(ChatRoomModel.UidNickPair pair) {
        roomId = pair.uid;
        password = pair.nickName;
        if (!WebSocketChannel.getInstance().isConnected()) {
            StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "Key/EnterRoom/Failed/WebSocketNoConnected", "", "");
            Logger.info(TAG, "JoinLiveRoom Error, hasWSConnected is false");
        }
        joinChannel();
    }

    private void joinChannel() {
        Logger.info(TAG, "joinChannel,roomId:" + roomId);
        // A missing id is reported as a failure and isJoinRequested stays unchanged, so no
        // response is expected.
        if (roomId <= 0) {
            Logger.error(TAG, String.format("roomid=%d", roomId));
            StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "Key/EnterRoom/Failed/GetInfoError", "", "");
        } else {
            TSubReq subReq = new TSubReq();
            subReq.tId = TubeIdHelper.buildTubeId();
            Map<String, String> map = new HashMap<>();
            // The topic map is keyed by the room id as text and holds the password, or "0" when it
            // is empty. Example: room 123 with no password gives {"123": "0"}.
            map.put(roomId + "", TextUtils.isEmpty(password) ? "0" : password);
            subReq.mTopicIds = map;
            WebSocketHelper.subscribeMessageServer(subReq);
            // Marks the next TSubRsp as the answer to this request.
            isJoinRequested = true;
        }
    }


    @Subscribe
    public void onJoinChannelRsp(TSubRsp response) {
        if (roomId <= 0 || response == null) {
            Logger.info(TAG, "onRegisterChannelRsp return roomid is 0");
            return;
        } else {
            // A response with no outstanding request means the subscription was not started here,
            // so room info is refreshed instead of announcing a join.
            if (!isJoinRequested) {
                Logger.info(TAG, "onRegisterChannelRsp return isActiveCallJoinChannel is false");
                RoomController.getRoomInfo(new GetRoomInfoReq(UserIdBuilder.buildUserId(), roomId));
            } else {
                // Cleared first so only one response counts as the answer. Codes 0 and 6 both
                // count as joined; any other code is reported and sent as a UidTypePair with the
                // room id.
                isJoinRequested = false;
                Logger.info(TAG, "onRegisterChannelRsp");
                int resCode = response.eCode;
                if (resCode == 0 || resCode == 6) {
                    Ark.send(new ChatRoomModel.ChannelJoinedEvent(roomId));
                    Ark.send(new ChatRoomModel.JoinChannelSuccess());
                } else {
                    Logger.info(TAG, "joinChannel failed, resCode is " + resCode);
                    StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "", "" + resCode, "");
                    Ark.send(new ChatRoomModel.UidTypePair(roomId, resCode));
                }
            }
        }
    }

    @Slot(executorID = 2)
    public void onLeaveRoomRequest(ChatRoomModel.QuitChannelEvent v1) {
        if (WebSocketChannel.getInstance().isConnected()) {
            // The topic comes from the event: onRoomReset has already zeroed roomId when this runs.
            // Once zeroed, onQuitChannelRsp ignores later responses.
            quitChannel(v1.value);
        }
        // Both are cleared even when the socket is down and no unsubscribe is sent.
        SessionCache.isForeground = false;
        roomId = 0L;
    }

    /**
     * The parameter shadows the roomId field, so the topic is the caller's value, not the field.
     */
    private void quitChannel(long roomId) {
        Logger.info(TAG, "quitChannel");

        TUnsubReq mTUnsubReq = new TUnsubReq();
        mTUnsubReq.tId = TubeIdHelper.buildTubeId();
        ArrayList<String> vTopicIds = new ArrayList<>();
        vTopicIds.add(String.valueOf(roomId));
        mTUnsubReq.vTopicIds = vTopicIds;
        WebSocketHelper.subscribeMessageServer(mTUnsubReq);
    }

    /**
     * 收到退房包后的回调
     */
    @Subscribe
    public void onQuitChannelRsp(TUnsubRsp responce) {
        if (roomId <= 0 || responce == null) {
            return;
        } else {
            Logger.info(TAG, "quitChannel resCode: " + responce.iResCode);
            // The event carries the field value, not a topic read from the response.
            Ark.send(new ChatRoomModel.ChannelQuitEvent(roomId));
        }
    }

    /**
     * 切换房间，转变房间ID
     */
    @Slot(executorID = 2)
    public void onRoomIdChanged(ChatRoomModel.UidTitlePair pair) {
        // Stores the new id and password and re-sends them as a UidNickPair, which
        // onJoinRoomRequest receives to subscribe. Messages are kept only when the new id equals
        // ChatModule.lastRoomId.
        roomId = pair.uid;
        pendingPassword = pair.title;
        Ark.send(new ChatRoomModel.UidNickPair(roomId, pendingPassword));
        if (roomId != ChatModule.lastRoomId) {
            ChatModule.clearMessages();
        }
        SessionCache.isMuted = false;
    }

    @Slot(executorID = 2)
    public void onRoomReset(ChatRoomModel.CloseRoomEvent roomInfo) {
        // Reports room length first, and builds the QuitChannelEvent before resetRoomState zeroes
        // roomId. In the reverse order the unsubscribe would name topic 0.
        StatisticsHelper.getInstance().reportRoomLength();
        Ark.send(new ChatRoomModel.QuitChannelEvent(roomId));
        resetRoomState();
        SessionCache.currentRoomId = 0L;
        SessionCache.isReconnecting = false;
        NotificationHelper.dismissRoomNotify();
        SessionCache.isMuted = false;
    }

    /**
     * 通话功能打开或关闭时的回调
     */
    @Slot(executorID = 2)
    public void onCallStateChanged(ChatRoomModel.BooleanFlag enabled) {
        // true unmutes every remote audio stream, false mutes them.
        if (enabled.flag) {
            AudioEngineManager.getInstance().unmuteAllRemote();
        } else {
            AudioEngineManager.getInstance().muteAllRemote();
        }
    }

    @Slot(executorID = 2)
    public void onSeatLeft(ChatRoomModel.LeaveRoomEvent iv) {
        // The off-seat request goes out only when the event's value differs from roomId. Clearing
        // messages, leaving audio, sending CloseRoomEvent (handled by onRoomReset) and dropping
        // the cached room info happen in every case.
        if (iv.value != roomId) {
            new OffRoomSeatCallback(this, new OffRoomSeatReq(UserIdBuilder.buildUserId(), LoginHelper.getLoginUid())).execute();
        }
        ChatModule.clearMessages();
        AudioEngineManager.getInstance().leaveChannel();
        Ark.send(new ChatRoomModel.CloseRoomEvent());
        SessionCache.currentRoomInfo = null;
    }

    /**
     * 加入房间后
     */
    @Slot(executorID = 2)
    public void onRoomJoined(ChatRoomModel.ChannelJoinedEvent iv) {
        if (iv != null) {
            RoomController.getRoomInfo(new GetRoomInfoReq(UserIdBuilder.buildUserId(), roomId));
            RoomController.openJoinedRoom(iv.value);
        }
    }

    @Slot(executorID = 2)
    public void onRoomInfoRsp(ChatRoomModel.RoomInfoResult result) {
        // Only successful responses that carry room info are cached. A user found in any seat
        // keeps the current mode; otherwise a user for whom isOwner(login uid) is false is
        // switched to MIC_CLOSED.
        if (result != null && result.response != null && ServantRequest.isSuccessCode(result.response.eCode) && result.response.tRoomInfo != null) {
            SessionCache.currentRoomInfo = result.response.tRoomInfo;
            if (result.response.tRoomInfo.mSeatUserInfos != null) {
                for (int in : result.response.tRoomInfo.mSeatUserInfos.keySet()) {
                    if (result.response.tRoomInfo.mSeatUserInfos.get(in).lUid == LoginHelper.getLoginUid()) {
                        Logger.info(TAG, "getRoomInfo--在座位上，不处理");
                        return;
                    }
                }
            }
            if (!RoomController.isOwner(LoginHelper.getLoginUid())) {
                Logger.info(TAG, "getRoomInfo--不在座位上，关闭连麦");
                RoomController.setRoomMode(BarrageFragment.MIC_CLOSED);
            }
        }
    }

    @Slot
    public void onRoomUpdated(ChatRoomModel.IntHolder seat) {
        if (seat != null) {
            RoomController.offSeat(seat.value);
        }
    }

    @Slot(executorID = 2)
    public void onAgoraJoinSuccess(ChatModels.ChatMessage message) {
        Logger.info(TAG, "OnAgoraJoinChannelSuccess -- " + message.text);
        StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Complete", "", "", "");
        SessionCache.currentRoomId = Long.valueOf(message.text);
        if (message.text.equals(LoginHelper.getLoginUid() + "") && LoginHelper.getLoginUid() == SessionCache.currentRoomId) {
            SessionCache.isFirstLaunch = true;
            SessionCache.roomSeatInfo = null;
        } else {
            SessionCache.roomSeatInfo = null;
            RoomController.setRoomMode(BarrageFragment.MIC_CLOSED);
        }
    }

    @Slot(executorID = 2)
    public void onAgoraUserOffline(ChatModels.IntPair offline) {
        Logger.info(TAG, "OnAgoraUserOffline -- " + offline);
    }

    public void onBanNotify(BanNotify res) {
        if (res != null) {
            // eType 1 closes the room and leaves the audio channel; other types change nothing
            // here.
            if (1 == res.eType) {
                Ark.send(new ChatRoomModel.CloseRoomEvent());
                AudioEngineManager.getInstance().leaveChannel();
            } else if (res.eType == 0) {}
        }
    }

    @Slot(executorID = 1)
    public void onKickNotify(KickRoomUsrNotify res) {
        if (res != null && res.tInfo != null) {
            // Closes only when the kicked user is the logged-in user and the operator uid equals
            // SessionCache.currentRoomId.
            if (res.tInfo.lUid == LoginHelper.getLoginUid() && res.tOPerator.lUid == SessionCache.currentRoomId) {
                // Leaves in this order: close event, audio channel, floating-window refresh, then
                // a LeaveRoomEvent with the user's own uid for onSeatLeft.
                Ark.send(new ChatRoomModel.CloseRoomEvent());
                AudioEngineManager.getInstance().leaveChannel();
                Ark.send(new FloatMessages.RefreshEvent());
                Ark.send(new ChatRoomModel.LeaveRoomEvent(LoginHelper.getLoginUid()));
            }
        }
    }

    @Slot(executorID = 1)
    public void onRoomInfoNotify(RoomInfoNotify res) {
        if (res != null) {
            SessionCache.currentRoomInfo = res.tRoomInfo;
            Ark.send(new ChatRoomModel.RoomInfoResult(new GetRoomInfoRsp(0, res.tRoomInfo, 0, false), null));
        }
    }
}

/*
 * Drives the shared voice-chat engine for chat rooms through one lazily created instance. attach
 * registers the instance on the Ark event bus and with the engine's event handler, then requests
 * permissions; detach undoes both and leaves the channel. Bus signals join, leave or toggle remote
 * audio. Engine callbacks decide whether the local mic opens, turn volume reports into speaker
 * lists sent on the bus, and switch to speaker on a headset route change. Room and mic state live
 * in SessionCache fields that this class and its callers both read and write.
 */
package com.dallevex.keke.opencall;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.annotation.Subscribe;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.chat.RecordPermissionChecker;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.chatroom.BarrageFragment;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.session.SessionCache;

import io.agora.openacall.AGApplicationImpl;
import io.agora.openacall.model.AGEventHandler;
import io.agora.openacall.model.EngineConfig;
import io.agora.openacall.model.MyEngineEventHandler;
import io.agora.openacall.model.WorkerThread;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.master.common.utils.AppConfigUtil;

public class AudioEngineManager implements AGEventHandler {

    /**
     * The last role passed to setClientRole. It is static, so it can be read without the instance.
     */
    public static int audioRole = 0;
    private final static String logTag = "onJoinChannelSuccess";
    private static AudioEngineManager instance;

    /**
     * The last audio route the engine reported. It stays -1 until the first report, so that first
     * report can never trigger the switch to speaker.
     */
    private volatile int headsetState = -1;


    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AudioEngineManager getInstance() {
        if (instance == null) {
            instance = new AudioEngineManager();
        }
        return instance;
    }


    /**
     * Call before joining. Without the event-handler registration, the engine callbacks below
     * never reach this instance. checkPermissions is also what initializes the worker thread when
     * record-audio is already granted.
     */
    public void attach(Activity owner) {
        Ark.register(this);
        getEventHandler().addEventHandler(this);
        checkPermissions(owner);
    }

    /**
     * Reverses attach, then leaves the channel, which also resets the mic state and clears the
     * seat info.
     */
    public void detach() {
        Ark.unregister(this);
        getEventHandler().removeEventHandler(this);
        leaveChannel();
    }

    /**
     * In tab "1" mode the channel uses the live-broadcasting profile and the user joins as
     * audience, gaining the broadcaster role only in openVoice. The login uid is cast to int:
     * 3000000000 becomes -1294967296, which the callbacks mask back to unsigned with 0xFFFFFFFFL.
     */
    public void joinChannel(String channelName) {
        if(AppConfigUtil.getDefaultTabId().equals("1")) {
            Logger.info(logTag,"joinChannel setChannelProfile 直播模式");
            getRtcEngine().setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
        }
        getRtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        getEngineConfig().mUid = (int) LoginHelper.getLoginUid();
        getWorkerThread().joinChannel(channelName, getEngineConfig().mUid);
    }

    public void leaveChannel() {
        leaveAgoraChannel();
        SessionCache.roomSeatInfo = null;
    }

    @Subscribe(executorID = 2)
    public void onJoinRequest(ChatModels.ContentHolder contentHolder) {
        if (contentHolder != null) {
            joinChannel(contentHolder.content);
        }
    }


    @Subscribe(executorID = 2)
    public void onLeaveSignal(ChatRoomModel.ChannelQuitEvent ignorePlaceHolder) {
        if (ignorePlaceHolder != null) {
            leaveChannel();
        }
    }

    /**
     * Each signal flips remote audio. With isForeground false it mutes every remote stream and
     * sets the flag to true, so the next signal unmutes them and sets it back to false.
     */
    @Subscribe(executorID = 2)
    public void onMuteAllSignal(ChatRoomModel.Placeholder6 ignorePlaceHolder) {
        if (SessionCache.isForeground) {
            unmuteAllRemote();
        } else {
            muteAllRemote();
        }
    }


    /**
     * These getters look up AGApplicationImpl's worker thread on every call. They therefore rely
     * on initWorkerThread having run, which happens in requestPermission or onPermissionResult
     * once record-audio is granted.
     */
    public RtcEngine getRtcEngine() {
        return AGApplicationImpl.getWorkerThread().getRtcEngine();
    }

    public final WorkerThread getWorkerThread() {
        return AGApplicationImpl.getWorkerThread();
    }

    public final EngineConfig getEngineConfig() {
        return AGApplicationImpl.getWorkerThread().getEngineConfig();
    }

    public final MyEngineEventHandler getEventHandler() {
        return AGApplicationImpl.getWorkerThread().eventHandler();
    }

    /**
     * Resetting isFirstLaunch to true and the cached mic state to 0 lets openVoice pass its guard
     * again after the next join.
     */
    private void leaveAgoraChannel() {
        getWorkerThread().leaveChannel(getEngineConfig().mChannel);
        SessionCache.isFirstLaunch = true;
        SessionCache.micStateCache.set(0);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.debug(logTag,"onJoinChannelSuccess channel: " + channel + " uid: " + (uid & 0xFFFFFFFFL) + " elapsed: " + elapsed);

        // A channel named after the user's own uid is treated as the user's own room. There the
        // mic state is reset, a MIC_OPEN event is broadcast and openVoice tries to enable the mic;
        // any other channel closes the mic. Both paths set isFirstLaunch to true first, and the
        // join details go out on the bus either way.
        if (channel.equals(LoginHelper.getLoginUid() + "")) {
            SessionCache.isFirstLaunch = true;
            SessionCache.micStateCache.set(0);
            Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_OPEN, RoomMicState.OPEN));
            openVoice();
        } else {
            SessionCache.isFirstLaunch = true;
            closeVoice();
        }
        Ark.send(new ChatModels.ChatMessage(channel,uid,elapsed));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.debug(logTag,"onUserOffline uid: " + (uid & 0xFFFFFFFFL) + " reason: " + reason);
        Ark.send(new ChatModels.IntPair(uid, reason));
    }

    @Override
    public void onExtraCallback(final int type, final Object... data) {
        dispatchCallback(type, data);
    }
    /**
     * Payloads arrive as untyped Object arrays, and each branch casts the elements by position to
     * the types it expects.
     */
    private void dispatchCallback(int type, Object... data) {
        IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos = null;
        switch (type) {
            case 8:
                audioVolumeInfos = (IRtcEngineEventHandler.AudioVolumeInfo[]) data[0];
                List<Long> speakers = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                for (IRtcEngineEventHandler.AudioVolumeInfo info : audioVolumeInfos) {
                    // Masking reads the int uid as unsigned, so a uid of -1 appears as 4294967295
                    // in logs and speaker lists.
                    long uid_temp = info.uid & 0xFFFFFFFFL;
                    int volume = info.volume;
                    // Uid 0 is reported under the login uid, but only while isFirstLaunch is true.
                    // An entry counts as speaking only above volume 5. Example: entries (0, 10)
                    // and (12345, 3) with isFirstLaunch true give the speaker list [login uid].
                    if (uid_temp == 0) {
                            if (SessionCache.isFirstLaunch && volume > 5) {
                                speakers.add(LoginHelper.getLoginUid());
                            }
                    }else{
                        if (volume > 5) {
                            speakers.add(Long.valueOf(uid_temp & 0xFFFFFFFFL));
                        }
                    }
                    builder.append("volume: ").append(uid_temp & 0xFFFFFFFFL).append(" ").append(volume).append("\n");
                }
                // The builder is empty only for an empty array, so every non-empty report sends a
                // UidList, even an empty one. The substring drops the trailing newline.
                if (builder.length() > 0) {
                    String volumeMsg = builder.substring(0, builder.length() - 1);
                    if(Ark.debuggable()) {
                        Logger.debug(logTag,"volumeMsg -- " + volumeMsg);
                    }

                    Ark.send(new ChatModels.UidList(speakers));

                }
                break;
            case 7:
                boolean mute = (boolean) data[1];
                final long peerUid = (int) data[0] & 0xFFFFFFFFL;
                logMessage("mute: peerUid: " + peerUid + " muted: " + mute);
                break;
            case 10:
                int peerUid2 = (int) data[0];
                int quality = (int) data[1];
                short delay = (short) data[2];
                short lost = (short) data[3];
                logMessage("quality: peerUid: " + (peerUid2 & 0xFFFFFFFFL) + " quality: " + quality + " delay: " + delay + " lost: " + lost);
                break;
            case 13:
                int error = (int) data[0];
                if (error == 3) {
                }
                break;
            case 18:
                notifyHeadsetPlugged((int) data[0]);
                break;
            case 19:
                logMessage("伴奏已播放完毕");
                break;
            case 9:
                logMessage(((Integer) data[0]) + " " + (String) data[1]);
                break;
            default:
                break;
        }
    }

    // switch to speaker when the route changes from 0 to 1
    public void notifyHeadsetPlugged(final int routing) {
        Logger.info(logTag, "notifyHeadsetPlugged " + routing);
        // Only a change from 0 to 1 switches. Reports 0 then 1 turn the speaker on, while 1 then 1
        // or a first report after -1 do not; the new route is stored in every case.
        if (routing == 1 && headsetState == 0) {
            switchToSpeaker();
        }
        headsetState = routing;
    }

    private void logMessage(String msg) {
        Logger.debug(logTag,"msg: " + msg.toString());
    }

    public void switchToSpeaker() {
        Logger.info(logTag,"onSwitchSpeakerClicked   " + headsetState);
        getRtcEngine().setEnableSpeakerphone(true);
    }

    public void openVoice() {
        Logger.info(logTag, "openVoice  localAudioState: " + SessionCache.isFirstLaunch);
        // The mic opens only while isFirstLaunch is true and the current room's mic-state map has
        // no entry, or 0, for the login uid. A missing room or map does nothing.
        if (SessionCache.isFirstLaunch) {
            if(SessionCache.currentRoomInfo != null) {
                if(SessionCache.currentRoomInfo.mUserMICStates != null) {
                    if ((SessionCache.currentRoomInfo.mUserMICStates.get(LoginHelper.getLoginUid()) == null || SessionCache.currentRoomInfo.mUserMICStates.get(LoginHelper.getLoginUid()) == 0)) {
                        if (AppConfigUtil.getDefaultTabId().equals("1")) {
                            // In tab "1" mode, opening means becoming broadcaster, which needs
                            // record permission. Without it, isFirstLaunch is cleared so later
                            // calls do nothing until a join or leave resets it. A CLOSE mic event
                            // is then broadcast and the mic is closed.
                            if (RecordPermissionChecker.ensureRecordPermission()) {
                                setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER); //设置主播
                                setDefaultAudioProfile();
                            } else {
                                SessionCache.isFirstLaunch = false;
                                Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_OPEN, RoomMicState.CLOSE));
                                closeVoice();
                            }
                        } else {
                            if (SessionCache.currentRoomInfo != null && SessionCache.currentRoomInfo.mUserMICStates != null &&
                                    (SessionCache.currentRoomInfo.mUserMICStates.get(LoginHelper.getLoginUid()) == null
                                    || SessionCache.currentRoomInfo.mUserMICStates.get(LoginHelper.getLoginUid()) == 0)) {
                                // Outside tab "1" mode the role stays the same and only the local
                                // stream is unmuted.
                                getRtcEngine().muteLocalAudioStream(false);
                            }
                        }
                    }
                }
            }

        }
    }


    public void closeVoice() {
        Logger.info(logTag,"closeVoice  localAudioState: " + SessionCache.isFirstLaunch);
        // Mirrors openVoice: tab "1" mode drops back to the audience role, while other modes keep
        // the role and mute the local stream.
        if(AppConfigUtil.getDefaultTabId().equals("1")) {
            setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
        }else{
            getRtcEngine().muteLocalAudioStream(true);
        }
        setDefaultAudioProfile();
    }

    public void muteAllRemote() {
        SessionCache.isForeground = true;
        getRtcEngine().muteAllRemoteAudioStreams(true);
    }

    public void unmuteAllRemote() {
        SessionCache.isForeground = false;
        getRtcEngine().muteAllRemoteAudioStreams(false);
    }

    /**
     * The && short-circuits, so storage is requested only when record-audio is already granted.
     * The result is false whenever a system prompt was shown, and the flow then continues in
     * onPermissionResult.
     */
    public boolean checkPermissions(Activity owner) {
        return requestPermission(owner, Manifest.permission.RECORD_AUDIO, 2)
                && requestPermission(owner, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    public boolean requestPermission(Activity owner, final String permission, final int requestId) {
        Logger.debug("checkSelfPermission " + permission + " " + requestId);
        if (ContextCompat.checkSelfPermission(owner,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(owner,
                    new String[]{permission},
                    requestId);
            return false;
        } else {
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                AGApplicationImpl.initWorkerThread(BaseApp.gContext);
            }
            return true;
        }
    }

    /**
     * For request 2, a grant chains the storage request and initializes the worker thread. A
     * denial or an empty result leaves the engine uninitialized.
     */
    public void onPermissionResult(Activity owner, int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Logger.debug("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));

        switch (requestCode) {
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(owner, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                    AGApplicationImpl.initWorkerThread(BaseApp.gContext);
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                break;
        }
    }

    public void setClientRole(int role) {
        Logger.debug(logTag,"setClientRole " + role);
        getWorkerThread().configEngine(role);
        audioRole = role;
    }

    /**
     * The mixing and voice wrappers forward to the current engine and return its status codes
     * unchanged.
     */
    public void startMixing(String file) {
        getRtcEngine().startAudioMixing(file, false, false, 1);
    }

    public void stopMixing() {
        getRtcEngine().stopAudioMixing();
    }

    public void pauseMixing() {
        getRtcEngine().pauseAudioMixing();
    }

    public void resumeMixing() {
        getRtcEngine().resumeAudioMixing();
    }

    public void setMixingVolume(int progress) {
        getRtcEngine().adjustAudioMixingVolume(progress);
    }

    public int getMixingDuration() {
        return getRtcEngine().getAudioMixingDuration();
    }

    public int getMixingPosition() {
        return getRtcEngine().getAudioMixingCurrentPosition();
    }

    public int setMixingPosition(int progress) {
        return getRtcEngine().setAudioMixingPosition(progress);
    }

    public int setVoicePitch(double progress) {
        return getRtcEngine().setLocalVoicePitch(progress);
    }

    public int setAudioProfile(int audioProfile, int audioScenario) {
        return getRtcEngine().setAudioProfile(audioProfile, audioScenario);
    }

    public void setDefaultAudioProfile() {
        Logger.info(logTag,"setDefaultAudioProfile 3,1");
    }


}

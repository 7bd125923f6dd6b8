/*
 * Base for chat-room activities that join the voice channel themselves. joinChannel joins the
 * channel for the current room, and joinChannelForRoom registers the activity as an engine event
 * handler before joining; onDestroy removes that registration. When the bus reports a denied
 * record permission while the activity is resumed, a dialog offers the system settings or
 * ignoring. Its shown flag is saved with the instance state.
 */
package com.dallevex.keke.opencall;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import com.duowan.ark.signal.annotation.Subscribe;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.DialogConstants;

import io.agora.openacall.AGApplicationImpl;
import io.agora.openacall.model.AGEventHandler;
import io.agora.openacall.model.MyEngineEventHandler;
import io.agora.openacall.model.WorkerThread;
import io.agora.rtc.RtcEngine;

import tv.master.common.base.BaseActivity;
import tv.master.common.utils.AppConfigUtil;
import tv.master.common.utils.AppInfoUtil;
import tv.master.common.utils.FlymePermissionUtil;
import tv.master.common.utils.HuaweiPermissionUtil;
import tv.master.common.utils.MiuiPermissionUtil;
import tv.master.common.utils.QikuPermissionUtil;
import tv.master.common.utils.RomUtils;

public abstract class BaseChatActivity extends BaseActivity implements AGEventHandler {
    private static final String logTag = "chat.BaseChatActivity";
    int permissionDialogShown = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // watch layout changes of the content view
        final View rootView = findViewById(android.R.id.content);
        // ContentLayoutListener gets this activity and the content view and is called on each
        // global layout pass of that view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(this, rootView));
    }

    protected void joinChannel() {
        // The channel name is SessionCache.currentRoomId; joinChannelForRoom converts it to its decimal
        // string.
        joinChannelForRoom(SessionCache.currentRoomId);
        // Hardware volume keys then adjust the voice-call stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    protected void joinChannelForRoom(long channelName) {
        // Registering before the join lets the join-success callback reach this activity.
        getEventHandler().addEventHandler(this);
        // Tab "1" mode sets the channel profile and the engine role before joining; other modes
        // skip both calls.
        if(AppConfigUtil.getDefaultTabId().equals("1")) {
            Logger.info(logTag,"joinChannel setChannelProfile 直播模式");
            getRtcEngine().setChannelProfile(1);
            getWorkerThread().configEngine(2);
        }
        getRtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        getRtcEngine().setAudioProfile(3, 1);
        // The uid is the login uid truncated to int, the same as in AudioEngineManager.
        getWorkerThread().joinChannel(channelName + "", (int) LoginHelper.getLoginUid());
    }

    /**
     * Leaving goes through AudioEngineManager, which also resets the mic state and clears the seat
     * info. This activity's handler registration is removed only in onDestroy.
     */
    protected void leaveChannel() {
        AudioEngineManager.getInstance().leaveChannel();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        getEventHandler().removeEventHandler(this);
        super.onDestroy();
    }

    /**
     * These getters read AGApplicationImpl's worker thread on every call, so the worker thread
     * must already exist.
     */
    protected RtcEngine getRtcEngine() {
        return AGApplicationImpl.getWorkerThread().getRtcEngine();
    }

    protected final WorkerThread getWorkerThread() {
        return AGApplicationImpl.getWorkerThread();
    }

    protected final MyEngineEventHandler getEventHandler() {
        return AGApplicationImpl.getWorkerThread().eventHandler();
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.info(logTag,"onJoinChannelSuccess: " + channel + ";uid: " + (uid & 0xFFFFFFFFL));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    @Override
    public void onExtraCallback(int type, Object... data) {
    }

    @Subscribe(executorID = 1)
    public void onMicPermissionDenied(ChatModels.RecordPermissionDeniedEvent emptyModelC) {
        // The dialog shows only for a non-null event while the activity is resumed, yet
        // permissionDialogShown becomes 1 in every case. Only the ignore button resets it to 0.
        if (emptyModelC != null && isActivityResume()) {
            DialogConstants.createDialog(getFragmentActivity())
                    .setTitle("无法访问麦克风")
                    .setCancelable(false)
                    .configTitle(new DialogTitleStyler(this))
                    .setText("您没有开启麦克风权限，无法和小伙伴畅聊哦~")
                    .setPositive("去开启", new OpenSettingsClickListener(this))
                    .configPositive(DialogConstants.POSITIVE_COLOR)
                    .configNegative(DialogConstants.NEGATIVE_COLOR)
                    .setNegative("忽略", new DenyClickListener(this))
                    .setOnDismissListener(new PermissionDialogDismissListener(this)).show();
        }
        permissionDialogShown = 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is stored under flag_show_permission_dialog before the superclass saves its own
        // state.
        outState.putInt("flag_show_permission_dialog", permissionDialogShown);

        super.onSaveInstanceState(outState);
    }

    /**
     * ROM checks run in order and the first match wins, so a device matching both MIUI and Huawei
     * gets the MIUI screen. Anything unmatched falls back to the app's settings page.
     */
    public static void openPermissionSettings(Context context) {
        if (RomUtils.hasMiuiVersionName()) {
            MiuiPermissionUtil.openSettings(context);
        } else if (RomUtils.hasFlymeDisplayId()) {
            FlymePermissionUtil.openSettings(context);
        } else if (RomUtils.isHuawei()) {
            HuaweiPermissionUtil.openSettings(context);
        } else if (RomUtils.isQikuOr360()) {
            QikuPermissionUtil.openSettings(context);
        } else {
            AppInfoUtil.openAppSettings(context);
        }
    }
}

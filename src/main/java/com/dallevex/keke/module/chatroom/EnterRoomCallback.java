/*
 * Handles the reply to the room-lock query that RoomController.enterRoom sends before entering a
 * room. Every reply, error or not, clears RoomController.gettingRoomLock so that later enter
 * attempts are not ignored. The reply then leads to one of three outcomes: a password dialog, a
 * switch into the room through SessionCache and a UidTitlePair event, or an error toast. Every
 * failure path dismisses the progress that enterRoom showed, and most also add an EnterRoom/Failed
 * report.
 */
package com.dallevex.keke.module.chatroom;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRoomLockReq;
import com.dallevex.MaiMai.GetRoomLockRsp;
import com.dallevex.MaiMai.MrcResult;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.module.chatroom.dialogs.EnterRoomPasswordDialog;
import com.dallevex.keke.module.floatwindow.FloatMessages;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.report.StatisticsHelper;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

final class EnterRoomCallback extends MaiMaiApi.GetRoomLockRequest {
    /**
     * Room being entered; it is also compared with the login uid at the locked check, and when the
     * two are equal no password is asked.
     */
    final long roomId;
    /**
     * Screen that asked to enter; its progress is dismissed on failure and it hosts the password
     * dialog.
     */
    final FragmentActivity activity;

    EnterRoomCallback(GetRoomLockReq req, long roomId, FragmentActivity activity) {
        super(req);
        this.roomId = roomId;
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, GetRoomLockRsp getRoomLockRsp, boolean b) {
        super.onSuccess(i, getRoomLockRsp, b);
        Logger.info("chat.room", "getRoomLock " + getRoomLockRsp);
        // Cleared before any branch so that enterRoom, which drops calls while this flag is set,
        // accepts the next attempt whatever the reply says.
        RoomController.gettingRoomLock = false;
        if (getRoomLockRsp != null) {
            if (isSuccessCode(getRoomLockRsp.eCode)) {
                // A locked room needs a password unless the room id equals the logged-in uid, in
                // which case the room is entered directly as if unlocked.
                if (getRoomLockRsp.bLocked && roomId != LoginHelper.getLoginUid()) {
                    RoomController.dismissProgress(activity);
                    EnterRoomPasswordDialog dialog = EnterRoomPasswordDialog.newInstance();
                    dialog.setRoomId(roomId);
                    dialog.show(activity);
                } else {
                    // Any open audio channel is left before switching rooms. The refresh events
                    // are posted before leaveChannel.
                    if (AudioEngineManager.getInstance().getEngineConfig() != null && !TextUtils.isEmpty(AudioEngineManager.getInstance().getEngineConfig().mChannel)) {
                        Ark.send(new ChatRoomModel.RefreshOpenCall());
                        Ark.send(new FloatMessages.RefreshEvent());
                        AudioEngineManager.getInstance().leaveChannel();
                    }
                    // The new room id and the reconnecting flag are stored before the UidTitlePair
                    // event is posted. The progress is not dismissed on this path.
                    SessionCache.currentRoomId = roomId;
                    SessionCache.isReconnecting = true;
                    Ark.send(new ChatRoomModel.UidTitlePair(roomId, "0"));
                }
            } else if (getRoomLockRsp.eCode == MrcResult.CODE_ROOM_PASSWORD_ERR) {
                RoomController.dismissProgress(activity);
                EnterRoomPasswordDialog dialog = EnterRoomPasswordDialog.newInstance();
                dialog.setRoomId(roomId);
                dialog.show(activity);
            } else if (getRoomLockRsp.eCode == MrcResult.CODE_ROOM_BEBAN) {
                RoomController.dismissProgress(activity);
                StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "", getRoomLockRsp.eCode + "", "");
                ToastUtil.show("你在对方的黑名单中，不能进入房间");
            } else if (getRoomLockRsp.eCode == MrcResult.CODE_ROOM_WAIT) {
                RoomController.dismissProgress(activity);
                StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "", getRoomLockRsp.eCode + "", "");
                ToastUtil.show("你被房主请出房间，请稍后重试");
            } else if (getRoomLockRsp.eCode == MrcResult.CODE_ROOM_BAN) {
                RoomController.dismissProgress(activity);
                StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "", getRoomLockRsp.eCode + "", "");
                String timeDesc = "";
                // iTime is shown as seconds when under 60, otherwise as whole minutes by integer
                // division; for example 59 shows 59 seconds and 150 shows 2 minutes, dropping the
                // leftover 30 seconds.
                if (getRoomLockRsp.iTime < 60) {
                    timeDesc = getRoomLockRsp.iTime + "秒";
                } else {
                    timeDesc = getRoomLockRsp.iTime / 60 + "分钟";
                }
                ToastUtil.show("房间封禁中," + "将于" + timeDesc + "后自动解封");
            } else {
                RoomController.dismissProgress(activity);
                StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "", getRoomLockRsp.eCode + "", ErrorMessages.getRoomErrorMessage(getRoomLockRsp.eCode));
                ToastUtil.show(ErrorMessages.getRoomErrorMessage(getRoomLockRsp.eCode));
            }
        } else {
            // A null response is treated like a network failure, reported with an empty code.
            RoomController.dismissProgress(activity);
            StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "", "", "");
            ToastUtil.show(BaseApp.gContext.getString(R.string.comm_net_error));
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A transport error also clears the flag and shows the generic network-error toast, but
        // adds no EnterRoom/Failed report.
        super.onError(volleyError);
        RoomController.dismissProgress(activity);
        RoomController.gettingRoomLock = false;
        ToastUtil.show(BaseApp.gContext.getString(R.string.comm_net_error));
    }
}

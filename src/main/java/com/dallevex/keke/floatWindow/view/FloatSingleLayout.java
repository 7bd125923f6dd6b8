/*
 * Shows a compact floating chat-room badge with an avatar, a guest count, a mic icon and a talking
 * animation. It reacts to the same room events as FloatLayout, but has no action icons,
 * positioning or click handling. micState holds a MIC_STATE_* code, and updateMicIcons turns it
 * into the icon and an openVoice or closeVoice call. Its handlers do not write micState or the
 * room type into SessionCache, and do not record the user's mic notice. It only reads
 * micStateCache in updateRoomInfo.
 */
package com.dallevex.keke.floatWindow.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.EnterRoomUsrNotify;
import com.dallevex.MaiMai.ExitRoomUsrNotify;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.RoomSeatUserNotify;
import com.dallevex.MaiMai.RoomUserMICNotify;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.floatWindow.FloatEvents;
import com.dallevex.keke.module.chatroom.BarrageFragment;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.session.SessionCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import tv.master.common.utils.ToastUtil;
import tv.master.user.AvatarOptions;

public class FloatSingleLayout extends FrameLayout {
    private final ImageView avatarView;
    /**
     * updateMicIcons opens the voice only for OPEN. CLOSED and ON_MIC both close it, and any other
     * code changes nothing.
     */
    public static int MIC_STATE_OPEN = 1;
    public static int MIC_STATE_CLOSED = 0;
    public static int MIC_STATE_ON_MIC = 2;

    private int micState = MIC_STATE_CLOSED;

    private ImageView microphonesIcon;
    private TextView guestCountText;

    public WeakReference<FloatSingleLayout> selfRef = new WeakReference<FloatSingleLayout>(this);
    private final static int ANIMATION_MSG = 1005;
    private ImageView talkingAnim;
    private DecimalFormat decimalFormat = new DecimalFormat("#.0");

    public FloatSingleLayout(Context context) {
        this(context, null);
    }

    public FloatSingleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.float_littlesingle_layout, this);

        avatarView = (ImageView) findViewById(R.id.float_id);
        microphonesIcon = (ImageView) findViewById(R.id.iv_microphones);
        guestCountText = (TextView) findViewById(R.id.tv_guest);
        talkingAnim = (ImageView) findViewById(R.id.chat_room_talking_anim);

        // && binds tighter than ||. The state is OPEN if the engine channel is non-empty and
        // equals the login uid as a decimal string, or if a seat is cached; otherwise it is
        // CLOSED. The icon waits for updateRoomInfo.
        micState = (AudioEngineManager.getInstance().getWorkerThread() != null
                && AudioEngineManager.getInstance().getWorkerThread().getEngineConfig() != null
                && !TextUtils
                .isEmpty(AudioEngineManager.getInstance().getWorkerThread().getEngineConfig().mChannel)
                && AudioEngineManager.getInstance().getEngineConfig().mChannel.equals(
                "" + LoginHelper.getLoginUid())
                || SessionCache.roomSeatInfo != null) ? MIC_STATE_OPEN : MIC_STATE_CLOSED;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void updateRoomInfo(String monkAvator, String subName, int number, long subId, long uid) {
        // Registers on every call, then takes micState from SessionCache.micStateCache rather than
        // from the arguments, so that cache must be current first.
        register();
        micState = SessionCache.micStateCache.get();
        // Above 999 the count is shown in thousands with one decimal, so 1000 gives "1.0k人" and
        // 12345 gives "12.3k人".
        if (number > 999) {
            guestCountText.setText(decimalFormat.format(Double.valueOf(number) / 1000) + "k人");
        } else {
            guestCountText.setText(number + "人");
        }
        Logger.info("floatLayout  ", monkAvator);
        ImageLoader.getInstance().displayImage(monkAvator, avatarView, AvatarOptions.avatarOptions);
        updateMicIcons();
    }

    public void register() {
        Logger.info("updateMicState", "unRegister  " + micState);
        Ark.register(this);
    }

    public void unregister() {
        Logger.info("updateMicState", "unRegister  " + micState);
        Ark.unregister(this);
    }

    private RoomMicState micRole = RoomMicState.OPEN;

    /**
     * 刷新麦克风状态
     */
    private void updateMicIcons() {

        // The only place in this class that calls openVoice or closeVoice, so set micState before
        // calling it.
        Logger.info("updateMicState", "mMicState  " + micState);
        if (micState == MIC_STATE_CLOSED) {//麦克风关闭
            AudioEngineManager.getInstance().closeVoice();
            microphonesIcon.setImageResource(R.drawable.icon_microphone_close);
        } else if (micState == MIC_STATE_OPEN) {//麦克风打开
            microphonesIcon.setImageResource(R.drawable.icon_microphone_open);
            AudioEngineManager.getInstance().openVoice();
        } else if (micState == MIC_STATE_ON_MIC) {
            AudioEngineManager.getInstance().closeVoice();
            microphonesIcon.setImageResource(R.drawable.icon_microphone_close);
        }

    }

    public void startTalkingAnim() {
        // The isRunning guard stops repeated talker lists from restarting the frames or posting
        // more than one ANIMATION_MSG per run. The drawable must be an AnimationDrawable.
        if (talkingAnim != null && talkingAnim.getDrawable() != null && !((AnimationDrawable) talkingAnim.getDrawable())
                .isRunning()) {
            talkingAnim.setVisibility(VISIBLE);
            ((AnimationDrawable) talkingAnim.getDrawable()).start();
            handler.sendEmptyMessageDelayed(ANIMATION_MSG, 600);
        }
    }

    public void stopTalkingAnim() {
        if (talkingAnim != null) {
            ((AnimationDrawable) talkingAnim.getDrawable()).stop();
            talkingAnim.setVisibility(GONE);
        }
    }


    /**
     * Acts only on the logged-in user's notice. eState 1 sets BarrageFragment.MIC_DISABLED
     * locally. Other values apply MIC_OPEN while SessionCache.isFirstLaunch is true, or else
     * broadcast a RoomMember of the type onUpdateMicStateEvent handles. Nothing is written to
     * SessionCache here.
     */
    @Slot(executorID = 1)
    public void onRoomUserMicNotify(RoomUserMICNotify notify) {
        if (notify == null) {
            return;
        }
        Logger.info("FloatLayout", "RoomUserMICNotify -- " + notify);
        if (notify.lUid == LoginHelper.getLoginUid()) {
            if (notify.eState == 1) {
                micState = BarrageFragment.MIC_DISABLED;
                updateMicIcons();
            } else {
                if (SessionCache.isFirstLaunch) {
                    micState = BarrageFragment.MIC_OPEN;
                    updateMicIcons();
                } else {
                    Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.OPEN));
                }
            }
        }
    }


    /**
     * 麦克风状态更新事件
     */
    @Slot(executorID = 1)
    public void onUpdateMicStateEvent(ChatModels.RoomMember roomMember) {
        // Copies role into micState and info into micRole, then refreshes. SessionCache is left
        // unchanged.
        if (roomMember == null) {
            return;
        }
        Logger.debug("floatlayout", "UpdateMicStateEvent  " + roomMember.role + "  " + roomMember.info);
        micState = roomMember.role;
        micRole = roomMember.info;
        updateMicIcons();
    }

    @Slot(executorID = 1)
    public void onTalkerListEvent(ChatModels.UidList uidList) {
        // A null or empty list leaves the animation as it is.
        if (uidList != null && uidList.uids.size() > 0) {
            startTalkingAnim();
        }
    }


    private Handler handler = new FloatSingleLayoutHandler(this);

    @Slot(executorID = 1)
    public void onRoomSeatUserNotify(RoomSeatUserNotify notify) {
        if (notify.iNewSeatId == -1 && notify.tInfo != null && notify.tInfo.lUid == LoginHelper.getLoginUid()
                && notify.iOldSeatId > -1) {
            Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_TEXT));
            //我被下麦了
            Logger.info("updateMicState", "mMicState下麦  " + micState);
            micState = MIC_STATE_CLOSED;
            updateMicIcons();
            SessionCache.roomSeatInfo = null;
        } else if ((notify.iOldSeatId == -1 || SessionCache.roomSeatInfo != null
                && SessionCache.roomSeatInfo.iId == notify.iOldSeatId)
                && notify.tInfo != null && notify.tInfo.lUid == LoginHelper.getLoginUid()
                && notify.iNewSeatId > -1 && notify.tOPerator != null && RoomController
                .isOwner(notify.tOPerator.lUid)) {
            //有人上我
            if (SessionCache.roomSeatInfo != null && SessionCache.roomSeatInfo.iId == notify.iOldSeatId) {//交换麦位
                // Null is tested before the unboxing comparison with 1. TYPE_IMAGE goes out only
                // when neither the recorded mic state nor the new seat's eMIC is 1, and
                // TYPE_STATUS otherwise. micState is unchanged on a swap.
                Integer userMic = SessionCache.currentRoomInfo.mUserMICStates.get(LoginHelper.getLoginUid());
                if ((userMic == null || userMic != 1)
                        && SessionCache.currentRoomInfo.mSeatInfos.get(notify.iNewSeatId).eMIC != 1) {//禁麦了吗？
                    Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_IMAGE));
                } else {
                    Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_STATUS));
                }
            } else {
                Logger.info("updateMicState", "mMicState上麦  " + micState);
                // ON_MIC keeps the voice closed in updateMicIcons. Caching the new seat lets the
                // next move be treated as a swap.
                micState = MIC_STATE_ON_MIC;
                updateMicIcons();
                SessionCache.roomSeatInfo = SessionCache.currentRoomInfo.mSeatInfos.get(notify.iNewSeatId);
                ToastUtil.show("已被抱上麦，打开麦克风即可说话");
            }
        }
    }


    @Slot
    public void onKickedFromRoom(KickRoomUsrNotify kickRoomUsrNotify) {
        if (kickRoomUsrNotify != null) {
            if (kickRoomUsrNotify != null && kickRoomUsrNotify.tInfo != null && kickRoomUsrNotify.tInfo.lUid == LoginHelper
                    .getLoginUid()) {
                ToastUtil.show("您已被房主踢出房间");
                Ark.send(new FloatEvents.HideEvent());
            }
        }
    }


    @Slot(executorID = 1)
    public void onExitRoomUsrNotify(ExitRoomUsrNotify enterRoomUsrNotifyData) {
        Logger.info("floatwindown", enterRoomUsrNotifyData.iUsrNum + "人");
        if (enterRoomUsrNotifyData != null) {
            // Counts above 999 show as "999人", not in the thousands format of updateRoomInfo.
            if (enterRoomUsrNotifyData.iUsrNum > 999) {
                guestCountText.setText("999人");
            } else {
                guestCountText.setText(enterRoomUsrNotifyData.iUsrNum + "人");
            }
        }

    }

    @Slot(executorID = 1)
    public void onEnterRoomUsrNotify(EnterRoomUsrNotify enterRoomUsrNotifyData) {
        Logger.info("floatwindown", enterRoomUsrNotifyData.iUsrNum + "人");

        if (enterRoomUsrNotifyData.iUsrNum > 999) {
            guestCountText.setText("999人");
        } else {
            guestCountText.setText(enterRoomUsrNotifyData.iUsrNum + "人");
        }
    }
}

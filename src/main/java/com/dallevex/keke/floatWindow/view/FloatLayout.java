/*
 * Builds an expandable floating chat-room bubble. It inflates an avatar, a guest count, a talking
 * animation and three action icons, keeps its container inside the screen, and keeps a mic-state
 * code in step with the audio engine. micState holds a MIC_STATE_* code, and updateMicIcons turns
 * it into icon images and an openVoice or closeVoice call, so each handler sets micState first and
 * then calls it. The @Slot handlers take room events after register, which updateRoomInfo calls
 * first. Several handlers write micState and the room type back into SessionCache, which
 * FloatLayoutClickListener reads when the voice icon is tapped.
 */
package com.dallevex.keke.floatWindow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.DensityUtil;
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

public class FloatLayout extends FrameLayout {

    private final ImageView avatarView;
    private RelativeLayout rootLayout;
    /**
     * These are the codes held in micState. updateMicIcons opens the voice only for OPEN. CLOSED
     * and ON_MIC both close it and show closed icons, and any other value changes nothing.
     */
    public static int MIC_STATE_OPEN = 1;
    public static int MIC_STATE_CLOSED = 0;
    public static int MIC_STATE_ON_MIC = 2;
    int micState = MIC_STATE_CLOSED;
    /**
     * Flag that toggleExpanded checks and flips on each call. When it is false, the next call
     * reveals and animates the icons; when it is true, the next call hides them. It starts false,
     * matching the icons the constructor sets invisible.
     */
    private boolean hidden = false;
    /**
     * Set by setLeftOrRight. It decides whether toggleExpanded makes the dock offsets positive or
     * negative.
     */
    private boolean leftAligned = false;
    private ImageView voiceIcon;
    private ImageView mainIcon;
    ImageView micControlIcon;
    private ImageView microphonesIcon;
    private TextView guestCountText;
    private FrameLayout containerLayout;
    private int layoutWidth;
    private int layoutHeight;
    /**
     * Top-left point that centres a 35dp item inside the container. animateToAnchor uses it as the
     * animation's value.
     */
    int anchorX;
    int anchorY;
    private int screenWidth;
    private int screenHeight;

    int dockOffsetX;
    int dockOffsetY;
    int extraOffset;

    public WeakReference<FloatLayout> selfRef = new WeakReference<FloatLayout>(this);
    private final static int ANIMATION_MSG = 1005;
    private ImageView talkingAnim;
    /**
     * The "#.0" pattern keeps one decimal, and DecimalFormat rounds half-even, so 12345 / 1000
     * shows as "12.3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.0");

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.float_littlemonk_layout, this);

        avatarView = (ImageView) findViewById(R.id.float_id);
        rootLayout = (RelativeLayout) findViewById(R.id.monk_relative_root);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice);
        mainIcon = (ImageView) findViewById(R.id.iv_main);
        micControlIcon = (ImageView) findViewById(R.id.iv_micro_ctro);
        microphonesIcon = (ImageView) findViewById(R.id.iv_microphones);
        guestCountText = (TextView) findViewById(R.id.tv_guest);
        talkingAnim = (ImageView) findViewById(R.id.chat_room_talking_anim);
        containerLayout = (FrameLayout) findViewById(R.id.fl_container);
        layoutWidth = getResources().getDimensionPixelOffset(R.dimen.dp130);
        layoutHeight = getResources().getDimensionPixelOffset(R.dimen.dp140);

        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        // Example at a density where dp140 = 420 px, dp130 = 390 px and dp35 = 105 px. Then
        // anchorY = 210 - 52 = 158 and anchorX = 195 - 52 = 143, because integer division drops
        // the half pixel.
        anchorY = layoutHeight / 2 - getResources().getDimensionPixelOffset(R.dimen.dp35) / 2;
        anchorX = layoutWidth / 2 - getResources().getDimensionPixelOffset(R.dimen.dp35) / 2;

        dockOffsetX = DensityUtil.dip2px(getContext(), 10);
        dockOffsetY = DensityUtil.dip2px(getContext(), 40);
        extraOffset = DensityUtil.dip2px(getContext(), 45);

        voiceIcon.setOnClickListener(new FloatLayoutClickListener(this));

        mainIcon.setOnClickListener(new JumpClickListener(this, context));

        micControlIcon.setOnClickListener(new VoiceClickListener(this));

        // && binds tighter than ||. So the state is OPEN when the engine channel is non-empty and
        // equals the login uid as a decimal string (uid 42 needs channel "42"), or when a seat is
        // cached in SessionCache.roomSeatInfo. Otherwise it is CLOSED. Icons and audio are not
        // touched until updateRoomInfo calls updateMicIcons.
        micState = (AudioEngineManager.getInstance().getWorkerThread() != null
                && AudioEngineManager.getInstance().getWorkerThread().getEngineConfig() != null
                && !TextUtils
                .isEmpty(AudioEngineManager.getInstance().getWorkerThread().getEngineConfig().mChannel)
                && AudioEngineManager.getInstance().getEngineConfig().mChannel
                .equals("" + LoginHelper.getLoginUid())
                || SessionCache.roomSeatInfo != null) ? MIC_STATE_OPEN : MIC_STATE_CLOSED;

        voiceIcon.setVisibility(INVISIBLE);
        mainIcon.setVisibility(INVISIBLE);
        micControlIcon.setVisibility(INVISIBLE);

    }

    /**
     * 为传入的view移动动画
     *
     * @param hide 是否需要处理隐藏逻辑
     */
    private void animateToAnchor(final View targetView, boolean hide) {
        // Starts a 100 ms linear animation whose only object value is the anchor point.
        // FloatPathEvaluator, built from this layout, the hide flag and the target view, produces
        // each frame's value, and ViewPositionUpdater receives each update for targetView.
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(100);
        valueAnimator.setObjectValues(new PointF(anchorX, anchorY));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new FloatPathEvaluator(this, hide, targetView));
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ViewPositionUpdater(this, targetView));
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setContainerPosition(int x, int y) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        // Centres the container on x, then clamps the left margin into [0, screenWidth -
        // layoutWidth]. Example with a 390 px container on a 1080 px screen: x = 100 gives -95,
        // which becomes 0; x = 1000 gives 805, which becomes 690.
        layoutParams.leftMargin = x - layoutWidth / 2;
        if (layoutParams.leftMargin < 0) {
            layoutParams.leftMargin = 0;
        }
        if (layoutParams.leftMargin > (screenWidth - layoutWidth)) {
            layoutParams.leftMargin = (screenWidth - layoutWidth);
        }
        // y is used as the top edge, not the centre. It is kept within [layoutHeight, screenHeight
        // - layoutHeight], so the container stays out of a band one container-height tall at the
        // top and at the bottom.
        layoutParams.topMargin = y;
        if (layoutParams.topMargin < layoutHeight) {
            layoutParams.topMargin = layoutHeight;
        }
        if (layoutParams.topMargin > screenHeight - layoutHeight) {
            layoutParams.topMargin = screenHeight - layoutHeight;
        }
        containerLayout.setLayoutParams(layoutParams);
    }


    public void updateRoomInfo(String monkAvator, String subName, int number, long subId, long uid) {
        register();
        if (SessionCache.isForeground) {
            micControlIcon.setImageResource(R.drawable.icon_voice_close);
        } else {
            micControlIcon.setImageResource(R.drawable.icon_voice_open);
        }
        micRole = SessionCache.defaultRoomType;
        micState = SessionCache.micStateCache.get();
        // Counts above 999 are shown in thousands, so 1500 gives "1.5k人" and 1000 gives "1.0k人".
        // Smaller counts are shown as they are, such as "999人".
        if (number > 999) {
            guestCountText.setText(decimalFormat.format(Double.valueOf(number) / 1000) + "k人");
        } else {
            guestCountText.setText(number + "人");
        }
        Logger.info("floatLayout  ", monkAvator);
        ImageLoader.getInstance().displayImage(monkAvator, avatarView, AvatarOptions.avatarOptions);

        updateMicIcons();

    }


    public void toggleExpanded() {
        if (leftAligned) {
            // The signs are fixed before any animator is created: positive when left-aligned,
            // negative otherwise. Math.abs keeps repeated calls from flipping them.
            dockOffsetX = Math.abs(dockOffsetX);
            dockOffsetY = Math.abs(dockOffsetY);
        } else {
            dockOffsetX = -Math.abs(dockOffsetX);
            dockOffsetY = -Math.abs(dockOffsetY);
        }

        // This branch only hides. The else branch runs only while hidden is false, so this method
        // always passes hide = false to animateToAnchor.
        if (hidden) {
            voiceIcon.setVisibility(INVISIBLE);
            mainIcon.setVisibility(INVISIBLE);
            micControlIcon.setVisibility(INVISIBLE);
        } else {
            animateToAnchor(mainIcon, hidden);

            animateToAnchor(voiceIcon, hidden);

            animateToAnchor(micControlIcon, hidden);

            voiceIcon.setVisibility(VISIBLE);
            mainIcon.setVisibility(VISIBLE);
            micControlIcon.setVisibility(VISIBLE);

        }
        hidden = !hidden;
    }

    /**
     * Aligns rootLayout by gravity to the left or right edge, centred vertically, and records the
     * side for the next toggleExpanded. rootLayout's params must be FrameLayout.LayoutParams, or
     * the cast throws.
     */
    public void setLeftOrRight(boolean leftAligned) {
        this.leftAligned = leftAligned;
        FrameLayout.LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
        if (this.leftAligned) {
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else {
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }
        rootLayout.setLayoutParams(layoutParams);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.info("FloatLayout", "  onTouchEvent getAction " + event.getAction());
        return super.onTouchEvent(event);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the flag to true makes toggleExpanded take its hide branch. The icons go
        // invisible on detach, and the flag ends false, ready to reveal them again.
        hidden = true;
        toggleExpanded();
    }


    public void register() {
        Logger.info("updateMicState", "unRegister  " + micState);
        Ark.register(this);
    }

    public void unregister() {
        Logger.info("updateMicState", "unRegister  " + micState);
        Ark.unregister(this);
    }


    RoomMicState micRole = RoomMicState.OPEN;

    /**
     * 刷新麦克风状态
     */
    final void updateMicIcons() {
        // Package-private and final so the click listener in this package can call it. It is the
        // only place in this class that calls openVoice or closeVoice.
        Logger.info("updateMicState", "mMicState  " + micState);
        if (micState == MIC_STATE_CLOSED) {//麦克风关闭
            AudioEngineManager.getInstance().closeVoice();
            voiceIcon.setImageResource(R.drawable.icon_microphone_close_big);
            microphonesIcon.setImageResource(R.drawable.icon_microphone_close);
        } else if (micState == MIC_STATE_OPEN) {//麦克风打开

            voiceIcon.setImageResource(R.drawable.icon_microphone_open_big);
            microphonesIcon.setImageResource(R.drawable.icon_microphone_open);
            AudioEngineManager.getInstance().openVoice();

        } else if (micState == MIC_STATE_ON_MIC) {
            AudioEngineManager.getInstance().closeVoice();
            voiceIcon.setImageResource(R.drawable.icon_microphone_close_big);
            microphonesIcon.setImageResource(R.drawable.icon_microphone_close);
        }

    }

    public void startTalkingAnim() {
        // Starts only when a drawable is present and not already running, so repeated talker
        // events neither restart the frames nor post extra ANIMATION_MSG messages. The drawable
        // must be an AnimationDrawable.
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
     * Acts only on the logged-in user's notice, and first records eState in the per-user mic map
     * that onRoomSeatUserNotify reads. eState 1 sets BarrageFragment.MIC_DISABLED, caches it and
     * marks the room type CLOSE. Any other value marks the room OPEN. It then applies MIC_OPEN
     * directly while SessionCache.isFirstLaunch is true, or else broadcasts a RoomMember of the
     * type onUpdateMicStateEvent handles. FloatLayoutClickListener sets isFirstLaunch.
     */
    @Slot(executorID = 1)
    public void onRoomUserMicNotify(RoomUserMICNotify notify) {
        if (notify == null) {
            return;
        }
        Logger.info("FloatLayout", "RoomUserMICNotify -- " + notify);
        if (notify.lUid == LoginHelper.getLoginUid()) {
            SessionCache.currentRoomInfo.mUserMICStates.put(notify.lUid, notify.eState);
            if (notify.eState == 1) {
                micState = BarrageFragment.MIC_DISABLED;
                SessionCache.micStateCache.set(micState);
                SessionCache.defaultRoomType = RoomMicState.CLOSE;
                updateMicIcons();
            } else {
                if (SessionCache.isFirstLaunch) {
                    micState = BarrageFragment.MIC_OPEN;
                    SessionCache.micStateCache.set(micState);
                    updateMicIcons();
                } else {
                    Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.OPEN));
                }
                SessionCache.defaultRoomType = RoomMicState.OPEN;
            }
        }
    }


    /**
     * 麦克风状态更新事件
     */
    @Slot(executorID = 1)
    public void onUpdateMicStateEvent(ChatModels.RoomMember roomMember) {
        // Takes the mic code from role and the room type from info. It mirrors both into
        // SessionCache, so later updateRoomInfo calls and taps see them, and then refreshes the
        // icons and audio.
        if (roomMember == null) {
            return;
        }
        Logger.debug("floatlayout", "UpdateMicStateEvent  " + roomMember.role + "  " + roomMember.info);
        micState = roomMember.role;
        micRole = roomMember.info;
        SessionCache.micStateCache.set(micState);
        SessionCache.defaultRoomType = micRole;
        updateMicIcons();
    }

    @Slot(executorID = 1)
    public void onTalkerListEvent(ChatModels.UidList uidList) {
        if (uidList != null && uidList.uids.size() > 0) {
            startTalkingAnim();
        }
    }


    private Handler handler = new FloatLayoutHandler(this);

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
                // The null test runs before the comparison with 1, because unboxing a null Integer
                // would throw. TYPE_IMAGE is sent only when neither the recorded mic state nor the
                // new seat's eMIC is 1; otherwise TYPE_STATUS is sent. micState stays as it is on
                // a swap.
                Integer userMic = SessionCache.currentRoomInfo.mUserMICStates.get(LoginHelper.getLoginUid());
                if ((userMic == null || userMic != 1)
                        && SessionCache.currentRoomInfo.mSeatInfos.get(notify.iNewSeatId).eMIC != 1) {//禁麦了吗？
                    Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_IMAGE));
                } else {
                    Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_STATUS));
                }
            } else {
                Logger.info("updateMicState", "mMicState上麦  " + micState);
                // ON_MIC leaves the voice closed in updateMicIcons. Caching the new seat lets the
                // next move be recognised as a swap.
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
        // Enter and exit notices cap the display at "999人" instead of using the thousands format
        // of updateRoomInfo. So 1500 users show as "999人" here but as "1.5k人" there.
        if (enterRoomUsrNotifyData != null) {
            if (enterRoomUsrNotifyData.iUsrNum > 999) {
                guestCountText.setText("999人");
            } else {
                guestCountText.setText(enterRoomUsrNotifyData.iUsrNum + "人");
            }
        }

    }

    @Slot(executorID = 1)
    public void onEnterRoomUsrNotify(EnterRoomUsrNotify enterRoomUsrNotifyData) {
        if (enterRoomUsrNotifyData.iUsrNum > 999) {
            guestCountText.setText("999人");
        } else {
            guestCountText.setText(enterRoomUsrNotifyData.iUsrNum + "人");
        }
    }
}

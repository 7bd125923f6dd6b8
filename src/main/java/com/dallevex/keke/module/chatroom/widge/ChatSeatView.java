/*
 * Draws one seat of a voice chat room (avatar, nickname, mic badge, receptionist badge, gift
 * expressions and a talking animation) and turns taps on it into seat actions. A tap goes to
 * onClick, which either sits the user down at once or builds a SeatFunction list that depends on
 * the viewer's role and the seat's state; the chosen entry comes back through performFunction,
 * which sends the matching room request. Server notifications reach the Ark signal slots after
 * registerSignals, change the shared seatInfo and redraw through refreshSeat. Timed animation
 * steps are posted as SeatHandler messages, and releaseViews clears them when the view is
 * detached.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.SignalSlot;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.ExitRoomUsrNotify;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.MaiMai.RoomSeatInfo;
import com.dallevex.MaiMai.RoomSeatNotify;
import com.dallevex.MaiMai.RoomSeatUserNotify;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.RoomUserMICNotify;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.MaiMai.SetRoomSeatReq;
import com.dallevex.MaiMai.SetRoomSeatRsp;
import com.dallevex.MaiMai.SetRoomUserMICReq;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.chatroom.BarrageFragment;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.chatroom.dialogs.ChatRoomGuestListDialog;
import com.dallevex.keke.module.expression.Durations;
import com.dallevex.keke.module.expression.Expression;
import com.dallevex.keke.module.gifs.SeatIdStore;
import com.dallevex.keke.module.gifs.SendGiftDialog;
import com.dallevex.keke.module.gifs.GiftEvents.GiftSendEvent;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.ui.DialogConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi.SetRoomSeatRequest;
import tv.master.maimai.MaiMaiApi.SetRoomUserMICRequest;
import tv.master.user.AvatarOptions;

/**
 * Seat widget whose behaviour changes for the ChatOwnerSeat subclass: instanceof checks pick the
 * room owner's uid and info for that seat, and getSeatId gives it -1.
 */
public class ChatSeatView extends RelativeLayout implements ChatSeatActions {
    private static long lastSeatClickTime = 0;

    /**
     * Built from the runtime class, so subclasses log under their own simple name.
     */
    public final String logTag = "chat.room." + getClass().getSimpleName();
    /**
     * Weak handle to this view; showGuestPicker reads the host activity through it.
     */
    public WeakReference<ChatSeatView> selfRef = new WeakReference<ChatSeatView>(this);

    ImageView avatarView;
    TextView receptionistView;
    TextView nickView;

    ImageView micView;
    ImageView expressionView;
    ImageView talkingAnimView;

    /**
     * Current server-side view of the seat; signal handlers change it in place and then call
     * refreshSeat.
     */
    public SeatInfo seatInfo;
    /**
     * Only the value 1 counts as locked (isSeatLocked); it is written from the room seat's eState
     * by refreshSeatState and by the lock/unlock results.
     */
    public int seatState;//1--封闭座位; 0--正常座位
    boolean registered = false;

    /**
     * Message codes handled by SeatHandler; each animation step is queued under one of these so a
     * pending step can be cancelled by code.
     */
    private static final int MSG_START_EXPRESSION = 1001;
    private static final int MSG_STOP_EXPRESSION = 1002;
    private static final int MSG_HIDE_EXPRESSION = 1003;
    private static final int MSG_PLAY_EXPRESSION_DELAYED = 1004;
    private static final int MSG_STOP_TALKING_ANIM = 1005;

    /**
     * Holds the view weakly, so delayed animation messages do not keep a detached seat alive.
     */
    private Handler handler = new SeatHandler(this);

    public ChatSeatView(Context context) {
        super(context);
        initView(context, null);
    }

    public ChatSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ChatSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        int[] point = new int[2];
        this.getLocationOnScreen(point);
        // Stores a point on the screen for this seat id: the seat's top-left, plus half the seat
        // size, minus a quarter of the avatar size. For a seat at (100, 200) sized 160x180 with a
        // 120x120 avatar, x = 100 + 80 - 30 = 150 and y = 200 + 90 - 30 = 260.
        point[0] = point[0] + getWidth() / 2 - avatarView.getWidth() / 4;
        point[1] = point[1] + getHeight() / 2 - avatarView.getHeight() / 4;
        SeatIdStore.saveSeatIds(getSeatId(), point);
        Logger.debug(logTag, "onWindowFocusChanged -- x:" + point[0] + "|y:" + point[1]);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates the layout from getResId into this view before bindViews, because bindViews
        // looks the children up by id.
        inflate(context, getResId(), this);
        bindViews();
        Logger.info(logTag, "init...");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before the super call: it drops every queued animation message and nulls the image
        // views, so later code relies on the null checks around them.
        releaseViews();
        super.onDetachedFromWindow();
        Logger.info(logTag, "onDetachedFromWindow -- ");
    }


    public void registerSignals() {
        registered = false;
        Ark.register(this);
    }

    public void unregisterSignals() {
        registered = true;
        Ark.unregister(this);
    }

    /**
     * Clears all queued messages (null token), so no delayed start, stop or hide step can fire
     * after detach. nickView and receptionistView stay bound.
     */
    void releaseViews() {
        handler.removeCallbacksAndMessages(null);
        avatarView = null;
        expressionView = null;
        talkingAnimView = null;
        micView = null;
    }

    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.chat_room_avatar);
        micView = (ImageView) findViewById(R.id.chat_room_mic);
        expressionView = (ImageView) findViewById(R.id.chat_room_expression);
        nickView = (TextView) findViewById(R.id.chat_room_nick);
        talkingAnimView = (ImageView) findViewById(R.id.chat_room_talking_anim);
        receptionistView = (TextView) findViewById(R.id.text_receptionist);

        // Only the avatar takes taps; the listener passes them to onClick. The maximum width
        // starts at the guest size until setIsGuest is called again.
        avatarView.setOnClickListener(new SeatClickListener(this));
        setIsGuest(true);
    }

    /**
     * Chooses between three outcomes. A free, unlocked seat tapped by a plain guest (not room
     * owner, not mic or camera owner) sits them down with no menu. The room owner, anyone on an
     * unlocked seat, or a mic or camera owner gets the menu. Everyone else tapping a locked seat
     * only gets a toast. Does nothing until seatInfo has been set.
     */
    @Override
    public void onClick() {
        if (seatInfo == null) return;
        StatisticsHelper.getInstance().reportTimes("Click/Room/Seat");
        if (isEmpty()
                && !isSeatLocked()
                && !isRoomOwner()
                && !seatInfo.isMicOwnerSelf()
                && !seatInfo.isCameraOwnerSelf()) {
            performFunction(SeatFunction.guestSit);
        } else if (isRoomOwner() || !isSeatLocked() || seatInfo.isCameraOwnerSelf() || seatInfo.isMicOwnerSelf()) {
            showSeatMenu();
        } else {
            ToastUtil.show("座位已上锁，去别的地方玩玩吧");
        }
    }

    /**
     * Emptiness is tested before the lock, so an empty locked seat uses the empty-seat menus,
     * which then offer unlock based on seatState. If no branch fills functions (an empty seat for
     * someone who is neither owner nor mic/camera owner), no dialog opens.
     */
    private void showSeatMenu() {
        if (seatInfo != null) {
            SeatFunction[] functions = null;
            if (isEmpty()) {
                if (seatInfo.isCameraOwnerSelf() || seatInfo.isMicOwnerSelf()) {
                    functions = getFunctionForMicOwnerOnEmptySeat();
                } else if (isRoomOwner()) {
                    functions = getFunctionForRoomOwnerOnEmptySeat();
                }
            } else if (isSeatLocked()) {
                if (isRoomOwner() || seatInfo.isCameraOwnerSelf() || seatInfo.isMicOwnerSelf()) {
                    functions = getFunctionForOwnerOnLockSeat();
                }
            } else if ((seatInfo.isCameraOwnerSelf() || seatInfo.isMicOwnerSelf())) {
                functions = getFunctionForMicOwnerOnSeat();
            } else if (isRoomOwner()) {
                functions = getFunctionForRoomOwnerOnSeat();
            } else {
                functions = getFunctionForGuestOnSeat();
            }
            if (functions != null && functions.length > 0) {
                showFunctionDialog(functions);
            }
        }
    }

    /**
     * A plain guest sees info and gift for anyone; leaving is added only when the seat holds the
     * logged-in user. isSelf needs a non-null user here, which the occupied branch of showSeatMenu
     * ensures.
     */
    private SeatFunction[] getFunctionForGuestOnSeat() {
        return isSelf()
                ? new SeatFunction[]{SeatFunction.checkUserInfo, SeatFunction.sendGift, SeatFunction.guestLeave}
                : new SeatFunction[]{SeatFunction.checkUserInfo, SeatFunction.sendGift};
    }

    private SeatFunction[] getFunctionForMicOwnerOnSeat() {
        return isSelf() ? getFunctionForSelfOnSeat() : getFunctionForOtherGuestOnSeat();
    }

    /**
     * The mic toggle offers "open" when the seat reports mic state 1, because 1 is the value the
     * close action sends, and "close" otherwise. On an unlocked seat (seatState 0) the inner
     * ternary always yields ownerLockSeat.
     */
    private SeatFunction[] getFunctionForMicOwnerOnEmptySeat() {
        SeatFunction[] functions = null;
        if (seatState == 0) {
            functions = new SeatFunction[]{
                    SeatFunction.guestSit,
                    SeatFunction.ownerLetGuestSit,
                    seatState == 0 ? SeatFunction.ownerLockSeat : SeatFunction.ownerUnLockSeat,
                    seatInfo.getMicState() == 1 ? SeatFunction.ownerOpenSeatTalk : SeatFunction.ownerCloseSeatTalk
            };
        } else {
            functions = new SeatFunction[]{SeatFunction.ownerUnLockSeat,
                    seatInfo.getMicState() == 1 ? SeatFunction.ownerOpenSeatTalk : SeatFunction.ownerCloseSeatTalk};
        }
        return functions;
    }

    /**
     * Same list as the mic-owner version minus guestSit, returned only if the viewer is still the
     * room owner; otherwise null and no dialog.
     */
    private SeatFunction[] getFunctionForRoomOwnerOnEmptySeat() {
        SeatFunction[] functions = null;
        if (isRoomOwner()) { // 房主
            functions = new SeatFunction[]{
                    SeatFunction.ownerLetGuestSit,
                    seatState == 0 ? SeatFunction.ownerLockSeat : SeatFunction.ownerUnLockSeat,
                    seatInfo.getMicState() == 1 ? SeatFunction.ownerOpenSeatTalk : SeatFunction.ownerCloseSeatTalk
            };
        }
        return functions;
    }

    /**
     * Both toggles follow the current state: seatState 1 offers unlock, mic state 1 offers open.
     */
    private SeatFunction[] getFunctionForOwnerOnLockSeat() {
        SeatFunction[] functions = null;
        functions = new SeatFunction[]{
                seatState == 0 ? SeatFunction.ownerLockSeat : SeatFunction.ownerUnLockSeat,
                seatInfo.getMicState() == 1 ? SeatFunction.ownerOpenSeatTalk : SeatFunction.ownerCloseSeatTalk
        };
        return functions;
    }

    /**
     * The room owner tapping their own seat gets only info and gift; on another user's seat they
     * get the full set, including moving that user off the seat and kicking them.
     */
    private SeatFunction[] getFunctionForRoomOwnerOnSeat() {
        SeatFunction[] functions = null;
        if (isSelf()) { // me
            functions = new SeatFunction[]{SeatFunction.checkUserInfo, SeatFunction.sendGift};
        } else {
            functions = new SeatFunction[]{
                    SeatFunction.checkUserInfo,
                    SeatFunction.sendGift,
                    SeatFunction.ownerLetGuestLeave, // 房主让嘉宾下麦
                    seatState == 0 ? SeatFunction.ownerLockSeat : SeatFunction.ownerUnLockSeat,
                    seatInfo.getMicState() == 1 ? SeatFunction.ownerOpenSeatTalk : SeatFunction.ownerCloseSeatTalk,
                    SeatFunction.ownerKickGuestLeave,
            };
        }
        return functions;
    }

    /**
     * Used for a mic or camera owner viewing someone else's seat; gives the same controls as the
     * room owner on another user's seat.
     */
    private SeatFunction[] getFunctionForOtherGuestOnSeat() {
        SeatFunction[] functions = null;
        functions = new SeatFunction[]{
                SeatFunction.checkUserInfo,
                SeatFunction.sendGift,
                SeatFunction.ownerLetGuestLeave,
                seatState == 0 ? SeatFunction.ownerLockSeat : SeatFunction.ownerUnLockSeat,
                seatInfo.getMicState() == 1 ? SeatFunction.ownerOpenSeatTalk : SeatFunction.ownerCloseSeatTalk,
                SeatFunction.ownerKickGuestLeave
        };
        return functions;
    }

    /**
     * On your own seat, mic state 0 offers leave, info and gift; any other state also offers
     * ownerOpenSeatTalk.
     */
    private SeatFunction[] getFunctionForSelfOnSeat() {
        SeatFunction[] functions = null;
        if ((seatInfo.getMicState() == 0)) {
            functions = new SeatFunction[]{
                    SeatFunction.guestLeave, // 自己下麦
                    SeatFunction.checkUserInfo,
                    SeatFunction.sendGift,
            };
        } else {
            functions = new SeatFunction[]{
                    SeatFunction.guestLeave, // 自己下麦
                    SeatFunction.checkUserInfo,
                    SeatFunction.ownerOpenSeatTalk,
                    SeatFunction.sendGift,
            };
        }
        return functions;
    }

    /**
     * Passes the array to the list dialog and to the click listener, so the index of the tapped
     * row selects the same SeatFunction. The cast requires the context to be a FragmentActivity.
     */
    protected void showFunctionDialog(SeatFunction[] functions) {
        DialogConstants.listDialog((FragmentActivity) getContext())
                .setItems(functions, new SeatFunctionItemClickListener(this, functions))
                .setNegative("取消", null)
                .show();
    }

    private boolean isSeatLocked() {
        return seatState == 1;
    }

    /**
     * Maps each menu entry to a statistics event plus one request. Most cases read seatInfo, and
     * the room-wide cases read SessionCache.currentRoomInfo.tOwnerInfo, so both must be set before
     * a menu is offered.
     */
    public void performFunction(SeatFunction seatFunction) {
        Logger.info(logTag, "seat onclick: " + seatFunction.toString()
                + " roomid: " + SessionCache.currentRoomId
                + " ; seatid: " + getSeatId());
        switch (seatFunction) {
            case guestSit:
                StatisticsHelper.getInstance().reportTimes("Click/Room/Sit");
                // Sit-down request for the logged-in user on this seat's id with 0 as the middle
                // argument; the callback gets this view so it can act on the outcome.
                final OnRoomSeatReq sitDownReq = new OnRoomSeatReq(UserIdBuilder.buildUserId(),
                        0L, getSeatId()); // 嘉宾上麦
                new OnRoomSeatCallback(this, sitDownReq).execute();
                break;
            case guestLeave:
                StatisticsHelper.getInstance().reportTimes("Click/Room/Seat/LeaveSeat");
                // Leaving your own seat calls offSeat with 0, while ownerLetGuestLeave passes the
                // target user's uid.
                final long GUEST_LEFT_SEAT = 0;
                RoomController.offSeat(GUEST_LEFT_SEAT);
                break;
            case sendGift:
                StatisticsHelper.getInstance().reportTimes("Click/Room/Seat/Gift");
                RoomUserInfo userInfo = null;
                // The owner seat gives gifts to the room owner from the room info; other seats use
                // the occupant's info, which is null on an empty seat.
                if (this instanceof ChatOwnerSeat) {
                    userInfo = SessionCache.currentRoomInfo.tOwnerInfo;
                } else {
                    userInfo = seatInfo.getUserInfo();
                }
                SendGiftDialog sendGiftDialog = new SendGiftDialog((Activity) this.getContext(), userInfo);
                sendGiftDialog.show();
                break;

            case ownerLetGuestSit: // 房主让选中用户上麦
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/Seat/SitDown", "上麦");
                // Loads the room's user list with the room owner's uid; the pick of a user to seat
                // goes through showGuestPicker, which takes the response type of this request.
                GetRoomUsersReq userListReq = new GetRoomUsersReq(UserIdBuilder.buildUserId(), SessionCache.currentRoomInfo.tOwnerInfo.lUid);
                new GetRoomUsersCallback(this, userListReq).execute();
                break;

            case ownerKickGuestLeave: // 房主踢出用户
                StatisticsHelper.getInstance().reportTimes("Click/Room/Seat/KickOut");
                // Reads the occupant's uid directly, so this entry needs an occupied seat; the
                // menus only offer it then.
                KickRoomUsrReq kickRoomUsrReq = new KickRoomUsrReq(UserIdBuilder.buildUserId(),
                        seatInfo.getUserInfo().lUid);
                new KickRoomUserCallback(this, kickRoomUsrReq).execute();
                break;

            case ownerLetGuestLeave: // 房主下嘉宾的麦
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/Seat/SitDown", "下麦");
                // The guarded call is the only statement under the if; with no user the break
                // still runs and nothing is sent.
                if (seatInfo != null && seatInfo.getUserInfo() != null)
                RoomController.offSeat(seatInfo.getUserInfo().lUid);
                break;

            case ownerLockSeat: // 房主上锁座位
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/Seat/Lock", "封闭");
                // Sends seat state 1 while passing the seat's current mic state through unchanged,
                // so locking does not alter the mic setting. Unlock below does the same with state
                // 0.
                SetRoomSeatReq setRoomSeatReq = new SetRoomSeatReq(
                        UserIdBuilder.buildUserId(),
                        SessionCache.currentRoomInfo.tOwnerInfo.lUid,
                        getSeatId(),
                        1,
                        seatInfo.getSeatMicState());
                new SetRoomSeatCallback(this, setRoomSeatReq).execute();
                break;

            case ownerUnLockSeat: // 房主解锁座位
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/Seat/Lock", "解封");
                SetRoomSeatReq unLockReq = new SetRoomSeatReq(UserIdBuilder.buildUserId(),
                        SessionCache.currentRoomInfo.tOwnerInfo.lUid,
                        getSeatId(),
                        0,
                        seatInfo.getSeatMicState());

                new SetRoomSeatResultCallback(this, unLockReq).execute();
                break;

            case ownerCloseSeatTalk: // 房主不允许该座位的人说话
                if (seatInfo != null && seatInfo.getRoomSeat() != null) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/Seat/AllowSpeak", "禁止");
                    // Keeps the room seat's eState and sets the seat mic to 1; the open case sends
                    // 0. Both skip quietly when the room seat is missing.
                    new SetRoomSeatRequest(new SetRoomSeatReq(UserIdBuilder.buildUserId(), SessionCache.currentRoomInfo.tOwnerInfo.lUid, getSeatId(), seatInfo.getRoomSeat().eState, 1))
                            .execute();

                    // An occupied seat also gets a per-user mic request with the same value, so
                    // the person on the seat and the seat itself end up with the same mic setting.
                    if (!isEmpty()) {
                        new SetRoomUserMICRequest(new SetRoomUserMICReq(UserIdBuilder.buildUserId(),
                                SessionCache.currentRoomInfo.tOwnerInfo.lUid, seatInfo.getUserInfo().lUid, 1))
                                .execute();
                    }
                }
                break;
            case ownerOpenSeatTalk: // 房主允许座位上的人说话
                if (seatInfo != null && seatInfo.getRoomSeat() != null) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/Seat/AllowSpeak", "允许");
                    new SetRoomSeatRequest(new SetRoomSeatReq(UserIdBuilder.buildUserId(),
                                    SessionCache.currentRoomInfo.tOwnerInfo.lUid,
                                    getSeatId(),
                                    seatInfo.getRoomSeat().eState,
                                    0))
                            .execute();

                    if (!isEmpty()) {
                        new SetRoomUserMICRequest(new SetRoomUserMICReq(UserIdBuilder.buildUserId(),
                                SessionCache.currentRoomInfo.tOwnerInfo.lUid, seatInfo.getUserInfo().lUid, 0))
                                .execute();
                    }
                }
                break;
            case checkUserInfo:
                StatisticsHelper.getInstance().reportTimes("Click/Room/Seat/Check");
                // The owner seat always opens the room owner's page; other seats use the
                // occupant's id from seatInfo.
                long uid = this instanceof ChatOwnerSeat ? SessionCache.currentRoomInfo.tOwnerInfo.lUid : seatInfo.getUserId().longValue();
                Ark.send(new ChatRoomModel.OpenUserZoneEvent(uid));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the list of users that can be seated. A user counts only when their seat id is -1
     * (both seat-id conditions together leave just -1), ePMSN is non-zero, info is present and
     * they are not the logged-in user. A null or empty response and an empty filtered list both
     * end in the same toast.
     */
    void showGuestPicker(GetRoomUsersRsp rsp) {
        if (rsp != null && rsp.vRoomUsers != null && rsp.vRoomUsers.size() > 0) {
            final List<RoomUsrListElem> mkUsers = new ArrayList<RoomUsrListElem>();
            for (RoomUsrListElem elem : rsp.vRoomUsers) {
                if (elem.iSeatId < 0
                        && elem.ePMSN != 0
                        && elem.tInfo != null
                        && elem.tInfo.lUid != LoginHelper.getLoginUid()
                        && elem.iSeatId == -1) {
                    mkUsers.add(elem);
                }
            }
            if (mkUsers.size() == 0) {
                ToastUtil.show("没有可以抱的用户了");
            } else {
                final ChatRoomGuestListDialog sitDownDialog = ChatRoomGuestListDialog.newInstance();
                sitDownDialog.setUsers(mkUsers);
                // The listener gets the same filtered list the dialog shows, so the row position
                // picks the matching user, and it gets the dialog so it can close it.
                sitDownDialog.setItemClickListener(new RoomUserPickListener(this, mkUsers, sitDownDialog));
                sitDownDialog.show(((FragmentActivity) selfRef.get().getContext()).getSupportFragmentManager(),
                        "ChatRoomSitDialog");
            }
        } else {
            ToastUtil.show("没有可以抱的用户了");
        }
    }

    /**
     * Only success changes anything: eState on the room seat and the local seatState both become
     * 1, and setSeatState then draws the locked avatar.
     */
    void onLockSeatResult(final SetRoomSeatRsp rsp, boolean isSuc) {
        if (isSuc) {
            ToastUtil.show("座位已封闭");
            seatInfo.getRoomSeat().eState = 1;
            setSeatState(1);
        }
    }

    /**
     * Sets eState and seatState back to 0. setSeatState draws only the locked look, so the
     * unlocked look comes from the next refreshSeat.
     */
    final void onUnlockSeatResult(final SetRoomSeatRsp rsp, boolean isSuc) {
        if (isSuc) {
            ToastUtil.show("座位已解封");
            seatInfo.getRoomSeat().eState = 0;
            setSeatState(0);
        }
    }

    /**
     * On success, broadcasts the seat plus the logged-in uid, then sets the local mic. The mic
     * opens only when both the seat mic and the user mic are 0 and SessionCache.isFirstLaunch is
     * set; in that case the seat info is cached and the voice engine is opened. With both at 0 but
     * isFirstLaunch unset, the mic is marked disabled while RoomMicState stays OPEN. Any other
     * combination marks it disabled, sends CLOSE and closes the voice engine. A failure shows a
     * dialog with a confirm button.
     */
    void onSitDownResult(final OnRoomSeatRsp rsp, boolean isSuc) {
        if (isSuc) {
            Ark.send(new ChatRoomModel.SeatInfoResult(this.seatInfo.getRoomSeat(), UserIdBuilder.buildUserId().lUid));

            // 上座后按座位和用户的麦状态设置本地麦
            if (seatInfo.getSeatMicState() == 0 && getSeatInfo().getMicState() == 0) {
                SessionCache.roomSeatInfo = new RoomSeatInfo(seatInfo.getRoomSeat().iId, seatInfo.getRoomSeat().eMIC, seatInfo.getRoomSeat().eState);
                if (SessionCache.isFirstLaunch) {
                    SessionCache.micStateCache.set(BarrageFragment.MIC_OPEN);
                    Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_OPEN, RoomMicState.OPEN));
                    AudioEngineManager.getInstance().openVoice();
                } else {
                    SessionCache.micStateCache.set(BarrageFragment.MIC_DISABLED);
                    Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.OPEN));
                }
            } else {
                SessionCache.micStateCache.set(BarrageFragment.MIC_DISABLED);
                Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.CLOSE));
                AudioEngineManager.getInstance().closeVoice();
            }
        } else {
            DialogConstants.createDialog((FragmentActivity) getContext())
                    .setText("上麦失败")
                    .setPositive("确认", (View.OnClickListener) null)
                    .show();
        }
    }

    /**
     * Guests get the smaller dp62 maximum avatar width and other seats get dp74. Does nothing
     * before bindViews or after releaseViews.
     */
    public void setIsGuest(boolean isGuest) {
        if (avatarView != null) {
            if (isGuest) {
                avatarView.setMaxWidth(BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp62));
            } else {
                avatarView.setMaxWidth(BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp74));
            }
        }
    }

    protected void refreshMicState() {
        // 8 is View.GONE; the badge shows only when the mic state is 1, or when isFirstLaunch is
        // unset and the seat belongs to the logged-in user.
        int visibility = 8;
        if (seatInfo.getMicState() == 1) {
            visibility = View.VISIBLE;
        }

        if (!SessionCache.isFirstLaunch) {
            // Needs a user id on seatInfo; this second rule overrides a mic state of 0 for the
            // user's own seat.
            if (getSeatInfo().getUserId().longValue() == LoginHelper.getLoginUid()) {
                visibility = View.VISIBLE;
            }
        }

        Logger.debug(logTag, "setMicState -- id:" + getSeatId() + "|micState:" + seatInfo.getMicState());
        if (micView != null) {
            micView.setVisibility(visibility);
        }

        if (seatInfo.getUserId().longValue() == LoginHelper.getLoginUid() && seatInfo.getMicState() == 0) {
        }
    }

    /**
     * Stores the state and redraws only when it becomes locked.
     */
    private void setSeatState(int seatState) {
        this.seatState = seatState;
        if (isSeatLocked()) {
            showLockedSeat();
        }
    }

    /**
     * Stops the running frame animation, then clears and hides the image, so the next start begins
     * from a fresh drawable. The cast requires the expression image to be an AnimationDrawable.
     */
    private void stopExpressionAnim() {
        if (expressionView != null
                && expressionView.getDrawable() != null) {
            ((AnimationDrawable) expressionView.getDrawable()).stop();
            expressionView.setImageDrawable(null);
            expressionView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the animation resource into the expression view, shows it and starts it; used by
     * MSG_START_EXPRESSION.
     */
    private void startExpressionAnim(int resId) {
        if (expressionView != null) {
            expressionView.setImageResource(resId);
            expressionView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) expressionView.getDrawable()).start();
        }
    }

    private void hideExpression() {
        if (expressionView != null) {
            expressionView.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of a counted expression: it stops the running animation, puts the frame resource
     * in place and queues a hide after Durations.longDelay. Hiding does not clear the drawable.
     */
    private void playExpressionDelayed(int resId) {
        if (expressionView != null) {
            if (expressionView.getDrawable() != null) {
                ((AnimationDrawable) expressionView.getDrawable()).stop();
            }
            expressionView.setImageResource(resId);
            handler.sendEmptyMessageDelayed(MSG_HIDE_EXPRESSION, Durations.longDelay);
        }
    }

    /**
     * Cancels any pending stop, frame or hide step first, so a new gift restarts the timeline and
     * no step left over from an earlier gift can cut it short. Then it starts now and stops after
     * Durations.shortDelay. A null expression posts nothing.
     */
    public void playExpression(Expression ex) {
        if (ex != null && handler != null) {
            handler.removeMessages(MSG_STOP_EXPRESSION);
            handler.removeMessages(MSG_PLAY_EXPRESSION_DELAYED);
            handler.removeMessages(MSG_HIDE_EXPRESSION);
            Message m = new Message();
            m.what = MSG_START_EXPRESSION;
            m.arg1 = ex.resId;
            handler.sendMessage(m);
            handler.sendEmptyMessageDelayed(MSG_STOP_EXPRESSION, Durations.shortDelay);
        }
    }

    public void stopTalkingAnim() {
        if (talkingAnimView != null) {
            ((AnimationDrawable) talkingAnimView.getDrawable()).stop();
            talkingAnimView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the animation and then, after Durations.mediumDelay, shows one frame from ex.frames
     * picked by count. Type 1 allows counts up to 6 and shifts them down by one (count 3 gives
     * frames[2]). Type 2 allows counts other than -1 up to 7 as they are. Type 3 allows counts up
     * to 1 and type 4 up to 2. Other non-zero types use count with no limit, and type 0 returns at
     * once.
     */
    public void playExpressionAt(Expression ex, int count) {
        if (ex.type == 0){
            return;
        }
        int index = count;
        if (ex.type == 1) {
            if (count > 6)
                return;
            index = count - 1;
        } else if (ex.type == 2) {
            if (count == -1 || count > 7)
                return;
            index = count;
        } else if (ex.type == 3) {
            if (count > 1)
                return;
            index = count;
        } else if (ex.type == 4) {
            if (count > 2)
                return;
            index = count;
        }
        // Cancels the same pending steps as playExpression so two gifts do not interleave their
        // start, frame and hide messages.
        handler.removeMessages(MSG_STOP_EXPRESSION);
        handler.removeMessages(MSG_PLAY_EXPRESSION_DELAYED);
        handler.removeMessages(MSG_HIDE_EXPRESSION);
        Message m = new Message();
        m.what = MSG_START_EXPRESSION;
        m.arg1 = ex.resId;
        handler.sendMessage(m);

        Message m2 = new Message();
        m2.what = MSG_PLAY_EXPRESSION_DELAYED;
        m2.arg1 = ex.frames[index];
        handler.sendMessageDelayed(m2, Durations.mediumDelay);

    }

    /**
     * Always stores the new info, but redraws the seat only when something visible differs. The
     * update counts as a mere acknowledgement when room seat, user, seat mic and user mic all
     * equal the old ones and the old info belongs to the current room. The receptionist badge is
     * refreshed either way, and a null info changes nothing else.
     */
    @Override
    public void setSeatInfo(SeatInfo info) {
        if (info != null) {
            boolean isJustAck =
                    this.seatInfo != null
                            && this.seatInfo.getRoomSeat() != null
                            && this.seatInfo.getUserInfo() != null
                            && this.seatInfo.getRoomSeat().equals(info.getRoomSeat())
                            && this.seatInfo.getUserInfo().equals(info.getUserInfo())
                            && this.seatInfo.getSeatMicState() == info.getSeatMicState()
                            && this.seatInfo.getMicState() == info.getMicState()
                            && this.seatInfo.roomUid == SessionCache.currentRoomId
                    ;

            this.seatInfo = info;
            if (!isJustAck) { // 更新座位视图
                refreshSeat();
            }
        }
        refreshReceptionist();
    }

    /**
     * refreshSeatState runs first so the lock test below sees the latest eState; a locked seat
     * shows the lock graphic instead of its user, then the mic and receptionist badges are
     * updated.
     */
    protected void refreshSeat() {
        refreshSeatState();
        if (!isSeatLocked()) {
            refreshUserInfo();
        } else {
            showLockedSeat();
        }
        refreshMicState();
        refreshReceptionist();
    }

    /**
     * No seat info, a missing user or a uid of 0 or less hides the badge.
     */
    private void refreshReceptionist() {
        if (receptionistView != null) {
            if (!(seatInfo == null || seatInfo.getUserInfo() == null || seatInfo.getUserInfo().lUid <= 0)) {
                long uid = seatInfo.getUserInfo().lUid;
                if (seatInfo.isReceptionist(uid)) {
                    receptionistView.setVisibility(View.VISIBLE);
                } else {
                    receptionistView.setVisibility(View.GONE);
                }
            } else {
                receptionistView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public SeatInfo getSeatInfo() {
        return this.seatInfo;
    }

    /**
     * A missing user or uid 0 draws the empty seat; any other uid draws avatar and nickname.
     */
    protected void refreshUserInfo() {
        if (seatInfo.getUserInfo() == null || seatInfo.getUserInfo().lUid == 0) { // 空座位
            showEmptySeat();
        } else { // 显示当前座位上的用户
            setAvatar(seatInfo.getUserInfo().sAvatar);
            setUserNick(seatInfo.getUserInfo().sNickName);
        }
    }

    private void refreshSeatState() {
        if (seatInfo.getRoomSeat() != null) {
            setSeatState(seatInfo.getRoomSeat().eState);
        }
    }

    /**
     * The default avatar is set first and any pending load on this ImageView is cancelled, so a
     * slow load for an earlier occupant cannot replace the new image. Loader exceptions are only
     * logged.
     */
    private void setAvatar(String avatarUrl) {
        if (avatarView != null) {
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarView.setImageResource(R.drawable.ic_chat_room_user_avatar);
            } else {
                avatarView.setImageResource(R.drawable.ic_chat_room_user_avatar);
                try {
                    ImageLoader.getInstance().cancelDisplayTask(avatarView);
                    ImageLoader.getInstance().displayImage(avatarUrl, avatarView, AvatarOptions.defaultAvatarOptions, new SeatImageLoadListener(this));
                } catch (Exception e) {
                    Logger.info(logTag, "mAvatar" + e.toString());
                }
            }
        }
    }

    /**
     * Unlike the other view setters this one has no null check, so it must not run after nickView
     * is gone.
     */
    private void setUserNick(String nickName) {
        nickView.setText(nickName);
    }

    /**
     * Starts the talking animation only for an occupied seat whose animation is not already
     * running, and queues a stop after 600 ms; speaking signals that arrive while it runs are
     * ignored, so it plays in 600 ms bursts.
     */
    @Override
    public void startTalkingAnim() {
        if (!isEmpty()) {
            if (talkingAnimView != null) {
                if (!((AnimationDrawable) talkingAnimView.getDrawable()).isRunning()) {
                    talkingAnimView.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) talkingAnimView.getDrawable()).start();
                    handler.sendEmptyMessageDelayed(MSG_STOP_TALKING_ANIM, 600);
                }
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public int[] getViewLocation() {
        return new int[0];
    }

    /**
     * Resets the seat to the free look: clears the nickname, cancels any avatar load so it cannot
     * overwrite the sit icon, hides the expression and queues a talking-animation stop. The
     * zero-delay message runs after messages already in the queue rather than right away.
     */
    final void showEmptySeat() {
        playExpression(null);
        if (nickView != null) {
            nickView.setText("");
        }
        if (avatarView != null) {
            ImageLoader.getInstance().cancelDisplayTask(avatarView);
            avatarView.setImageResource(R.drawable.ic_chat_room_seat_sit);
        }
        if (expressionView != null) {
            expressionView.setVisibility(View.GONE);
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_STOP_TALKING_ANIM, 0);
        }
    }

    /**
     * Same reset as showEmptySeat but with the lock icon.
     */
    private void showLockedSeat() {
        playExpression(null);
        if (nickView != null) {
            nickView.setText("");
        }
        if (avatarView != null) {
            ImageLoader.getInstance().cancelDisplayTask(avatarView);
            avatarView.setImageResource(R.drawable.ic_chat_room_seat_lock);
        }
        if (expressionView != null) {
            expressionView.setVisibility(View.GONE);
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_STOP_TALKING_ANIM, 0);
        }
    }

    /**
     * Null seat info, a null user or any uid below 1 all count as empty.
     */
    public boolean isEmpty() {
        return seatInfo == null || seatInfo.getUserInfo() == null || seatInfo.getUserInfo().lUid < 1;
    }

    /**
     * Needs seatInfo and its user to be non-null; callers reach it only on occupied seats.
     */
    public boolean isSelf() {
        return seatInfo.getUserInfo().lUid == LoginHelper.getLoginUid();
    }

    /**
     * layout resource inflated for this seat view
     */
    public int getResId() {
        return R.layout.chat_seat_view;
    }

    /**
     * Owner check is against the logged-in user, not the seat's occupant.
     */
    boolean isRoomOwner() {
        return RoomController.isOwner(LoginHelper.getLoginUid());
    }

    /**
     * -1 stands for no seat: missing info, missing room seat, or the owner seat, which is never
     * matched by seat id.
     */
    final int getSeatId() {
        int seatId = -1;
        if (seatInfo != null && seatInfo.getRoomSeat() != null && !(this instanceof ChatOwnerSeat)) {
            seatId = seatInfo.getRoomSeat().iId;
        }
        return seatId;
    }

    /**
     * Clears the occupant when the kicked uid matches and redraws the seat as empty. seatInfo must
     * already be set, since it is read without a null check.
     */
    @SignalSlot(executorID = 1)
    public void onKickRoomUser(KickRoomUsrNotify kickRs) {
        if (kickRs != null) {
            Logger.info(logTag, "KickRoomUsrNotify -- " + kickRs);
            if (kickRs.tInfo != null
                    && seatInfo.getUserInfo() != null
                    && kickRs.tInfo.lUid == seatInfo.getUserInfo().lUid) {
                seatInfo.setUserInfo(null);
                refreshSeat();
            }
        }
    }

    /**
     * Runs through the speaking uids and starts the talking animation on the first match: the
     * owner seat matches the room owner's uid, every other seat matches its occupant. Stopping at
     * the first match keeps one animation start per signal.
     */
    @SignalSlot(executorID = 1)
    public void onSpeakingUsers(ChatModels.UidList pickRs) {
        if (pickRs != null) {
            long reqUid = 0;
            for (Long uid : pickRs.uids) {
                if (this instanceof ChatOwnerSeat) {
                    reqUid = Long.valueOf(uid).longValue();
                    if (seatInfo != null
                            && SessionCache.currentRoomInfo != null
                            && SessionCache.currentRoomInfo.tOwnerInfo != null
                            && SessionCache.currentRoomInfo.tOwnerInfo.lUid == reqUid) {
                        startTalkingAnim();
                        break;
                    }
                } else {
                    reqUid = Long.valueOf(uid).longValue();
                    if (seatInfo != null
                            && seatInfo.getUserInfo() != null
                            && seatInfo.getUserInfo().lUid == reqUid) {
                        startTalkingAnim();
                        break;
                    }
                }
            }
        }
    }

    @SignalSlot(executorID = 1)
    public void onExitRoomUser(ExitRoomUsrNotify signal) {
        handleExitRoomUser(signal);
    }

    /**
     * Protected so subclasses can replace it; a leaving user who sits here clears the seat and
     * redraws it.
     */
    protected void handleExitRoomUser(ExitRoomUsrNotify signal) {
        if (signal != null
                && signal.vInfos != null
                && seatInfo != null
                && seatInfo.getUserInfo() != null) {
            for (RoomUserInfo user : signal.vInfos) {
                if (user.lUid == seatInfo.getUserInfo().lUid) {
                    seatInfo.setUserInfo(null);
                    refreshSeat();
                    break;
                }
            }
        }
    }

    /**
     * Applies a seat update only when its id equals this seat's id, then redraws. If the logged-in
     * user sits here, a seat mic of 1 switches the room mode to mic disabled; otherwise the mode
     * switches to open only when the user's own mic is also 0, and stays as it is otherwise.
     */
    @SignalSlot(executorID = 1)
    public void onRoomSeatNotify(RoomSeatNotify signal) {
        if (signal != null
                && signal.tSeatInfo != null
                && signal.tSeatInfo.iId == getSeatId()) {
            Logger.info(logTag, "RoomSeatNotify -- " + signal);
            seatInfo.setRoomSeat(signal.tSeatInfo);
            refreshSeat();
            if (seatInfo.getUserInfo() != null
                    && seatInfo.getUserInfo().lUid == LoginHelper.getLoginUid()) {
                if (signal.tSeatInfo.eMIC == 1) {
                    RoomController.setRoomMode(BarrageFragment.MIC_DISABLED);
                } else {
                    if (seatInfo.getMicState() == 0) {
                        RoomController.setRoomMode(BarrageFragment.MIC_OPEN);
                    }
                }
            }
        }
    }

    /**
     * Handles a user moving between seats, for guest seats that are either the old or the new
     * seat. Example: a move from seat 2 to 5. Seat 5 takes the first branch and stores the user.
     * Seat 2 finds the new id neither its own nor -1 and tInfo set, so the last branch clears it.
     * A new id of -1, or a missing tInfo on the old seat, also clears. The seat is redrawn in
     * every case.
     */
    @SignalSlot(executorID = 1)
    public void onRoomSeatUserNotify(RoomSeatUserNotify signal) {
        if (signal != null
                && !(this instanceof ChatOwnerSeat)
                && seatInfo != null
                && (signal.iOldSeatId == getSeatId() || signal.iNewSeatId == getSeatId())) {
            Logger.debug(logTag, "seatid -- " + getSeatId() + "; | RoomSeatUserNotify -- " + signal);
            if (signal.iNewSeatId == getSeatId() && signal.tInfo != null) {
                seatInfo.setUserInfo(signal.tInfo);
            } else if (signal.iNewSeatId == -1 && signal.iOldSeatId == getSeatId()) {
                seatInfo.setUserInfo(null);
            }
            else if (signal.tInfo == null && signal.iOldSeatId == getSeatId()) {
                seatInfo.setUserInfo(null);
            } else if (signal.tInfo != null && (signal.iNewSeatId != -1 && signal.iOldSeatId != -1)) {
                if (signal.iNewSeatId == getSeatId()) {
                    seatInfo.setUserInfo(signal.tInfo);
                } else if (signal.iOldSeatId == getSeatId()) {
                    seatInfo.setUserInfo(null);
                }
            }
            refreshSeat();
        }
    }

    /**
     * Matches by the occupant's user id and stores the new per-user mic state. seatInfo must be
     * set because it is read without a check.
     */
    @SignalSlot(executorID = 1)
    public void onRoomUserMicNotify(RoomUserMICNotify signal) {
        if (signal != null
                && !(this instanceof ChatOwnerSeat)
                && signal.lUid == seatInfo.getUserId().longValue()) {
            Logger.info(logTag, "RoomUserMICNotify -- " + signal);
            seatInfo.setMicStateForUser(signal.eState);
            refreshSeat();
        }
    }

    /**
     * Plays on the seat with the gift's seat id and also on the sender's own seat. Type 0 gifts
     * use the plain timed expression, other types the counted frame sequence.
     */
    @SignalSlot(executorID = 1)
    public void onGiftEffect(GiftSendEvent event) {

        if (event != null) {
            if (getSeatId() == event.seatId || getSeatInfo().getUserId().longValue() == event.senderUid) {
                if(event.gift.type == 0){
                    playExpression(event.gift);
                }else{
                    playExpressionAt(event.gift,event.count);
                }
            }
        }
    }

    /**
     * Bound to the "mark_user_local_micstate" value; only the logged-in user's own seat redraws
     * its mic badge.
     */
    @SignalSlot(executorID = 1, mark = "mark_user_local_micstate")
    public void onLocalMicStateChanged(ValueChange<Integer> onMicState) {
        if (onMicState != null && getSeatInfo() != null) {
            if (getSeatInfo().getUserId().longValue() == LoginHelper.getLoginUid()) {
                refreshMicState();
            }

        }

    }


    /**
     * Runs each queued animation step on the view if it still exists; messages that arrive after
     * the view has been collected are dropped.
     */
    private static class SeatHandler extends Handler {
        private WeakReference<ChatSeatView> seatView;

        public SeatHandler(ChatSeatView seatView) {
            this.seatView = new WeakReference<>(seatView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (seatView.get() != null) {
                if (msg.what == MSG_STOP_EXPRESSION) {
                    seatView.get().stopExpressionAnim();
                } else if (msg.what == MSG_START_EXPRESSION) {
                    seatView.get().startExpressionAnim(msg.arg1);
                } else if (msg.what == MSG_HIDE_EXPRESSION) {
                    seatView.get().hideExpression();
                } else if (msg.what == MSG_PLAY_EXPRESSION_DELAYED) {
                    seatView.get().playExpressionDelayed(msg.arg1);
                } else if (MSG_STOP_TALKING_ANIM == msg.what) {
                    seatView.get().stopTalkingAnim();
                }
            }

        }
    }


}

/*
 * Runs the voice chat room screen: onCreate copies the room id from SessionCache, requests the
 * room info through RoomController and joins the audio channel. Server replies and room
 * notifications arrive as Ark signal handlers on executor 1. They replace or patch mRoomInfo, copy
 * it into SessionCache.currentRoomInfo, and call refreshUI, which redraws the owner seat, eight
 * guest seats, the header, the online count and the cover. Entry and exit names go through a
 * banner timed by MessageHandler's delayed messages, which also time the message fragment and the
 * profile editor. initViews must run before any refresh, because the refresh paths dereference the
 * views it looks up. leaveRoom clears SessionCache.currentRoomId, so onPause no longer posts the
 * room notification.
 */
package com.dallevex.keke.module.chatroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.NetworkState;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.SignalHandler;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.EnterRoomUsrNotify;
import com.dallevex.MaiMai.ExitRoomUsrNotify;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GiftNotify;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.MrcResult;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomInfoNotify;
import com.dallevex.MaiMai.RoomLockNotify;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.MaiMai.RoomSeatNotify;
import com.dallevex.MaiMai.RoomSeatUserNotify;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.RoomUserInfoNotify;
import com.dallevex.MaiMai.RoomUserMICNotify;
import com.dallevex.MaiMai.RoomUserPMSNNotify;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.application.KekeApplication;
import com.dallevex.keke.chat.RecordPermissionChecker;
import com.dallevex.keke.chatui.RoomLockSender;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.chatui.util.TextParser;
import com.dallevex.keke.chatui.widget.MLinearLayout;
import com.dallevex.keke.model.BooleanHolder;
import com.dallevex.keke.module.chatroom.dialogs.ChatRoomUserListDialog;
import com.dallevex.keke.module.chatroom.dialogs.MeetDialog;
import com.dallevex.keke.module.chatroom.dialogs.RoomProfileDialog;
import com.dallevex.keke.module.chatroom.widge.ChatOwnerSeat;
import com.dallevex.keke.module.chatroom.widge.ChatSeatViewLayout;
import com.dallevex.keke.module.chatroom.widge.SeatInfo;
import com.dallevex.keke.module.expression.ExpressionRegistry;
import com.dallevex.keke.module.floatwindow.FloatMessages;
import com.dallevex.keke.module.floatwindow.NoFloatActivity;
import com.dallevex.keke.module.gifs.GiftEvents;
import com.dallevex.keke.module.gifs.GiftUtil;
import com.dallevex.keke.module.gifs.SendGiftDialog;
import com.dallevex.keke.module.gifs.widget.GiftViewLayout;
import com.dallevex.keke.module.upgrade.NotificationHelper;
import com.dallevex.keke.module.user.UserZoneActivity;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.opencall.BaseChatActivity;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.ui.DialogConstants;
import com.dallevex.keke.utils.ImageUploader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.KeyboardUtil;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.utils.LocaleUtils;
import tv.master.common.utils.FloatPermissionUtil;
import tv.master.common.utils.StringUtils;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.BaseRequest;
import tv.master.user.AvatarOptions;
import tv.master.user.login.LoginInterface;
import tv.master.user.share.ShareDialog;

public class ChatRoomActivity extends BaseChatActivity implements NoFloatActivity {
    static final String TAG = "chat.room";
    /**
     * what codes read by MessageHandler: the barrage refresh tick, the timed hide of the
     * entry/exit banner, hiding and showing the message fragment, and the delayed opening of the
     * room profile editor.
     */
    static final int MSG_UPDATE_BARRAGE = 1001;
    static final int MSG_HIDE_ENTER_MSG = 1002;
    static final int MSG_HIDE_MSG_FRAGMENT = 1003;
    static final int MSG_SHOW_MSG_FRAGMENT = 1004;
    static final int MSG_EDIT_ROOM_PROFILE = 1005;
    public static String CHAT_ROOM_OWNER_USERID = "CHAT_ROOM_OWNER_USERID";
    private TextView mMmidText;
    private TextView mTypeText;
    private ImageView mMoreButton;
    private ImageView mShareButton;
    private ChatOwnerSeat mOwnerSeat;
    ChatSeatViewLayout mGuestSeatList;
    private View mSeatContainer;
    private View mEditNoticeLayout;
    private GiftViewLayout mGiftLayout;

    private View mGiftTipLayout;
    private TextView mGiftTipText;
    private ImageView mGiftTipIcon;
    private LinearLayout mRoomNumLayout;

    private LinearLayout mOffsetView;
    MeetDialog mRoomUsersDialog;
    /**
     * Weak reference to this activity, used as the host for dialogs and the gift dialog, and
     * checked with isActivityDestory before showing anything from an async result.
     */
    WeakReference<BaseActivity> mActivityRef;
    EditText mNoticeEdit;
    TextView mBarrageView;
    /**
     * Copy of SessionCache.currentRoomId, used for every request, the notification and the leave
     * event; loadRoomInfo sends nothing while it is 0, and onDestroy resets it to 0.
     */
    long mRoomId;
    /**
     * Current room state; onRoomInfoResult and onRoomInfoNotify replace it whole, while the seat,
     * lock, mic, permission and exit notifications patch it in place, and most of those copy it
     * into SessionCache.currentRoomInfo.
     */
    RoomInfo mRoomInfo;
    private SendGiftDialog mGiftDialog;
    private PowerManager.WakeLock mWakeLock;
    private TextView mOnlineCountText;
    private TextView mNoticeText;
    WeakReference<ChatRoomActivity> mSelfRef = new WeakReference<>(this);
    /**
     * Both dialog builders are created while the activity's fields are initialized; showMoreMenu
     * replaces mLeaveDialog on every call, so its item list matches the role and lock state at
     * that moment.
     */
    private com.mylhyl.circledialog.CircleDialog.Builder mMoreDialog = DialogConstants.createDialog(this);
    long mLastUpdateTime = 0;
    private com.mylhyl.circledialog.CircleDialog.Builder mLeaveDialog = DialogConstants.createListDialog(this);
    /**
     * True from requestRoomUsers until a successful, non-empty users result has shown the list
     * dialog; refreshRoomUsers sets it false, so its background refreshes only update the list and
     * count and open no dialog.
     */
    private boolean mRequestingUsers = false;
    private View.OnClickListener showPanelListener = new ShowPanelClickListener(this);
    /**
     * Known members of the room; a users result replaces it, an enter notification appends to it
     * and an exit notification removes every entry with that uid.
     */
    List<RoomUsrListElem> mRoomUsers = new ArrayList<>();
    /**
     * Makes onFirstRoomInfoLoaded do its work once per activity instance; onNewIntent does not
     * reset it.
     */
    private boolean mRoomInfoLoaded = false;
    /**
     * Last notice and room name written to the header; refreshRoomHeader compares against them, so
     * unchanged values are not written again, and the empty start value lets the first non-empty
     * value through.
     */
    private String mLastNotice = "";
    private String mLastRoomName = "";

    /**
     * Set once an avatar URL has been handed to the image loader; refreshCover then returns early,
     * and onNewIntent clears it when the room changes so the new owner's avatar is loaded.
     */
    private boolean mCoverLoaded = false;
    int mRoomFlags = 0;
    /**
     * Guest seat models keyed 0 to 7, rebuilt in full by refreshSeats on every call.
     */
    SparseArray<SeatInfo> mSeatInfos = new SparseArray<>();
    /**
     * Maps a nickname to the elapsedRealtime at which its enter or exit event arrived;
     * updateBarrageView looks entries up by the current banner text.
     */
    private Map<String, Long> mBarrageTimes = new HashMap<>();
    /**
     * Text of the entry/exit banner; an empty value means the banner is idle, so the next arrival
     * starts the update loop immediately instead of only replacing the text.
     */
    private String mBarrageText = "";
    /**
     * Bound to the main looper so every timed UI step runs on the UI thread; onDestroy and a room
     * switch in onNewIntent purge all its pending messages.
     */
    Handler mHandler = new MessageHandler(Looper.getMainLooper(), this);
    /**
     * Set by onLeaveRoomRequest when the event arrives while the activity is not resumed; onResume
     * then finishes the activity.
     */
    private boolean mFinishOnResume = false;
    /**
     * Kept so showNoticeEditor can detach the previous watcher before adding a new one; otherwise
     * each opening of the editor would add another watcher to the same EditText.
     */
    private TextWatcher mNoticeWatcher;

    /**
     * Reached when the activity is reopened, for example from the room notification.
     * SessionCache.currentRoomId holds the id of the room to show.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent -- " + this.toString());
        SendGiftDialog.scene = 1;
        // Nothing happens unless a room is already open; the state is reset only when the room
        // info exists and the cache now names a different room, so reopening the same room keeps
        // its seats, list and banner.
        if (mRoomId > 0) {
            if (mRoomInfo != null && SessionCache.currentRoomId != mRoomId) {
                // Every piece of per-room state is dropped before joining the new room; purging
                // the handler discards banner ticks or editor openings that belong to the old
                // room.
                mCoverLoaded = false;
                mRoomId = SessionCache.currentRoomId;
                mRoomInfo = new RoomInfo();
                mRoomUsers.clear();
                mSeatInfos.clear();
                mBarrageTimes.clear();
                mHandler.removeCallbacksAndMessages(null);
                // Joins the new channel first, redraws with the empty RoomInfo so the old room's
                // data disappears, then requests the new info; onRoomInfoResult fills the screen
                // when it arrives.
                joinRoom(mRoomId);
                refreshUI();
                loadRoomInfo();
            }
            if (SessionCache.unreadCount == 1) {
            }
        }
        // Cleared here so a leave request recorded for the earlier room does not make the next
        // onResume finish the reopened activity.
        mFinishOnResume = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // && binds tighter than ||. The restart therefore runs when the saved state carries the
        // permission-dialog flag, or when there is no room id and fewer than two activities exist.
        // finish() does not return from this method, so the method returns explicitly afterwards.
        if (savedInstanceState != null && savedInstanceState.getInt("flag_show_permission_dialog") > 0
                || SessionCache.currentRoomId == 0 && KekeApplication.activityCount < 2) {
            Logger.info(TAG, "触发判断权限更改后被系统kill app然后自动打开的情况，重启app");
            finish();
            LocaleUtils.restartApp();
            return;
        }
        mActivityRef = new WeakReference<>(this);
        Logger.info(TAG, "onCreate -- " + this.toString());
        StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Complete", "", "", "");
        // mRoomId is copied from SessionCache.currentRoomId. Everything later in the method uses
        // this copy.
        mRoomId = SessionCache.currentRoomId;
        // An empty RoomInfo exists before the server reply, so onPause and the refresh paths have
        // an object to read while the request is pending.
        mRoomInfo = new RoomInfo();
        setContentView(R.layout.fragment_chat_room);
        TitleBarHelper.setStatusBarColor(this, 0, null);
        // The progress indicator stays up until onRoomInfoResult dismisses it, whether the request
        // succeeds or fails.
        showPregress();
        loadRoomInfo();
        SendGiftDialog.scene = 1;
        // Views must be looked up before the barrage view and the join, because refreshUI and the
        // signal handlers dereference these fields as soon as results arrive.
        initViews();
        findBarrageView();
        joinRoom(mRoomId);
        mFinishOnResume = false;
        if (SessionCache.unreadCount == 1) {
        }
        sendPageView();
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        // Runs after the channel join started by joinRoom has succeeded, so recording permission
        // is checked only once audio is connected.
        RecordPermissionChecker.checkRecordPermission();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Runs when MSG_EDIT_ROOM_PROFILE fires; it hides the message fragment through the handler and
     * opens the editor as a new room when iDescTime is 0, for example a room that has never had a
     * description saved.
     */
    private void scheduleEditRoomProfile() {
        if (mRoomInfo == null || mHandler == null) return;
        mHandler.sendEmptyMessage(MSG_HIDE_MSG_FRAGMENT);
        editRoomProfile(mRoomInfo.iDescTime == 0);
    }

    /**
     * 编辑房间资料
     *
     * @param newRoom 是否新建立的房间
     */
    void editRoomProfile(boolean newRoom) {
        if (mRoomInfo != null) {
            if (newRoom) {
                // 首次编辑消息清空
                mRoomInfo.sName = "";
                mRoomInfo.eType = -1;
            }
            // For a new room the dialog receives the blanked name and a type of -1 set above;
            // DismissRefreshListener is attached to the dialog's dismissal.
            RoomProfileDialog dialog = RoomProfileDialog.newInstance(mRoomInfo);
            StatisticsHelper.getInstance().reportTimes("Pageview/EditRoomProfile");
            dialog.show(mActivityRef.get()).setOnDismissListener(new DismissRefreshListener(this));
        }
    }

    @Override
    public boolean useImmersionMode() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The room notification posted by onPause is withdrawn once the room is visible again.
        Ark.send(new FloatMessages.RefreshEvent());
        NotificationHelper.dismissRoomNotify();
        // A gift dialog created earlier is re-initialised each time the room comes back to the
        // foreground.
        if (mGiftDialog != null) {
            mGiftDialog.init();
        }
        // The screen is kept on while the room is visible; onStop releases the lock.
        keepScreenOn(true);
        // Completes a leave that arrived while the activity was paused, see onLeaveRoomRequest.
        if (mFinishOnResume) {
            finish(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGiftLayout != null) {
            mGiftLayout.clearAnimation();
        }
        // leaveRoom zeroes SessionCache.currentRoomId before calling finish, so the pause that
        // follows leaving posts no notification; while still in the room, the notification carries
        // the room id and name.
        if (SessionCache.currentRoomId > 0) {
            NotificationHelper.sendRoomNotify(mRoomId, mRoomInfo.sName);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the wake lock taken in onResume, so a hidden room does not hold the screen on.
        keepScreenOn(false);
    }

    /**
     * Seat views are released before super.onDestroy. Afterwards, the handler is cleared so queued
     * barrage or hide messages cannot reach the removed views. mGiftLayout is set by initViews,
     * which is skipped when onCreate restarts the app.
     */
    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy -- " + this.toString());
        if (mGuestSeatList != null) {
            mGuestSeatList.clearAllSeats();
        }
        if (mOwnerSeat != null) {
            mOwnerSeat.unregisterSignals();
        }
        super.onDestroy();
        mRoomInfo = null;
        mRoomId = 0;
        mHandler.removeCallbacksAndMessages(null);
        mBarrageText = "";
        if (mGiftLayout != null) {
            mGiftLayout.removeAllViews();
        }
        mOwnerSeat = null;
        mSeatInfos.clear();
        mGuestSeatList = null;
        mMoreDialog = null;
    }

    @Override
    protected void onBackClick(View view) {
        StatisticsHelper.getInstance().reportTimes("Click/Room/Back");
        // The seat container is GONE while the keyboard is up (see onKeyboardEvent); back then
        // hides the keyboard and sends HidePanelEvent instead of leaving the room.
        if (mSeatContainer != null && mSeatContainer.getVisibility() == View.GONE) {
            KeyboardUtil.hideKeyboard(view);
            Ark.send(new ChatRoomModel.HidePanelEvent());
        } else {
            super.onBackClick(view);
        }
    }

    @Override
    public void onBackPressed() {
        StatisticsHelper.getInstance().reportTimes("Click/Room/Back");
        // Same rule as onBackClick: with the seats hidden, back only sends HidePanelEvent;
        // otherwise it follows the base behaviour.
        if (mSeatContainer != null && mSeatContainer.getVisibility() == View.GONE) {
            Ark.send(new ChatRoomModel.HidePanelEvent());
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        mOffsetView = (LinearLayout) findViewById(R.id.view_need_offset);
        mRoomNumLayout = (LinearLayout) findViewById(R.id.chat_room_num_rl);
        mOwnerSeat = (ChatOwnerSeat) findViewById(R.id.chat_room_seat_admin);
        mOnlineCountText = (TextView) findViewById(R.id.chat_room_num);
        mMoreButton = (ImageView) findViewById(R.id.chat_room_more);
        mShareButton = (ImageView) findViewById(R.id.chat_room_share);
        mNoticeText = (TextView) findViewById(R.id.chat_room_notice);
        mMmidText = (TextView) findViewById(R.id.chat_room_mmid);
        mTypeText = (TextView) findViewById(R.id.chat_room_type);
        mSeatContainer = findViewById(R.id.chat_room_seat_container);
        mEditNoticeLayout = findViewById(R.id.chat_room_edit_notice_ll);
        // Four click targets: the more button opens the menu, the online count the member list,
        // the notice text the notice editor, and the share button is wired to
        // RoomInfoClickListener.
        mMoreButton.setOnClickListener(new MoreClickListener(this));
        mRoomNumLayout.setOnClickListener(new OnlineNumClickListener(this));
        mNoticeText.setOnClickListener(new ModifyClickListener(this));
        mShareButton.setOnClickListener(new RoomInfoClickListener(this));

        mGuestSeatList = (ChatSeatViewLayout) findViewById(R.id.chat_room_guest_list);
        mGiftLayout = (GiftViewLayout) findViewById(R.id.chat_room_gift_layout);
        mGiftTipLayout = findViewById(R.id.chat_room_gift_tip_ll);
        mGiftTipText = (TextView) findViewById(R.id.chat_room_tip_tv);
        mGiftTipIcon = (ImageView) findViewById(R.id.chat_room_gift_tip_iv);
        // Guest seats are refreshed and the owner seat registers for signals here; onDestroy
        // releases both through clearAllSeats and unregisterSignals.
        if (mGuestSeatList != null) {
            mGuestSeatList.refreshAllSeats();
        }
        if (mOwnerSeat != null) {
            mOwnerSeat.registerSignals();
        }
        getTargetView(mOffsetView);
    }

    /**
     * Hides the message fragment and the notice text, then opens the inline notice editor with
     * focus and keyboard. The click listener is set and the text watcher replaced on every call.
     */
    final void showNoticeEditor() {
        findViewById(R.id.chat_msg_fragment).setVisibility(View.GONE);
        mNoticeText.setVisibility(View.GONE);
        mEditNoticeLayout.setVisibility(View.VISIBLE);
        // mNoticeEdit is assigned only here, so it stays null until the editor is first opened;
        // hideNoticeEditor checks for that.
        mNoticeEdit = (EditText) findViewById(R.id.chat_room_edit_notice);
        TextView countView = (TextView) findViewById(R.id.chat_room_edit_notice_count);
        Button saveButton = (Button) findViewById(R.id.chat_room_edit_notice_save);
        mNoticeEdit.requestFocus();
        KeyboardUtil.showKeyboard(mNoticeEdit);
        saveButton.setOnClickListener(new EditDescClickListener(this));
        if (mNoticeWatcher != null) {
            mNoticeEdit.removeTextChangedListener(mNoticeWatcher);
        }
        mNoticeWatcher = new TextChangeWatcher(this, countView);
        mNoticeEdit.addTextChangedListener(mNoticeWatcher);
    }

    @SignalHandler(executorID = 1)
    public void onEditDescResult(ChatRoomModel.EditDescResult result) {
        // A result carrying a response closes the editor whatever the code: success toast, a
        // dedicated toast for CODE_ROOM_ILLWORD, or, for any other code, the message from
        // ErrorMessages is logged and a generic failure toast shown.
        if (result != null) {
            if (result.response != null) {
                // A result arriving after the activity is gone is dropped before touching any
                // view.
                if (mActivityRef.get() == null || mActivityRef.get().isActivityDestory()) {
                    return;
                }
                if (BaseRequest.isSuccessCode(result.response.eCode)) {
                    ToastUtil.show("编辑成功");
                } else if (result.response.eCode == MrcResult.CODE_ROOM_ILLWORD) {
                    ToastUtil.show("房间公告包含敏感信息，上传失败，请修改或稍后重试");
                } else {
                    String errorMessage = ErrorMessages.getRoomErrorMessage(result.response.eCode);
                    Logger.info(TAG, result.response.eCode + "  " + errorMessage);
                    ToastUtil.show("编辑失败");
                }
                hideNoticeEditor();
            } else if (result.error != null) {
                Logger.error(TAG, result.error);
                hideNoticeEditor();
                ToastUtil.show("编辑失败");
            }
        }
    }

    /**
     * Called by onKeyboardEvent whenever the keyboard hides, possibly before the editor was ever
     * opened, so every view is null-checked.
     */
    private void hideNoticeEditor() {
        if (mNoticeText != null)
            mNoticeText.setVisibility(View.VISIBLE);
        if (mEditNoticeLayout != null)
            mEditNoticeLayout.setVisibility(View.GONE);
        if (mNoticeEdit != null) {
            KeyboardUtil.hideKeyboard(mNoticeEdit);
        }
        // The message fragment comes back 200 ms later through MSG_SHOW_MSG_FRAGMENT instead of
        // immediately.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_MSG_FRAGMENT, 200L);
    }

    final void showMoreMenu() {
        String[] items;
        // Owners get four items, with the third labelled after the current bLocked value; admins
        // and speakers get edit plus leave; everyone else gets report plus leave.
        if (isOwner()) {
            items = new String[]{"编辑房间资料", getResources().getString(R.string.chat_room_add_manager_title),
                    mRoomInfo.bLocked ? "房间解锁" : "房间加锁", "离开房间"};
        } else {

            // Without a cached user the admin and speaker checks are skipped, and the two-item
            // report menu is used.
            if (SessionCache.userInfoCache.get() != null
                    && (RoomController.isAdmin(mRoomInfo, SessionCache.userInfoCache.get().lUid) || RoomController.isSpeaker(mRoomInfo,
                    SessionCache.userInfoCache.get().lUid))) {
                items = new String[]{"编辑房间资料", "离开房间"};
            } else {
                items = new String[]{"举报房间", "离开房间"};
            }
        }
        // The old dialog is dismissed and a new one built on each call, so the items always follow
        // the current role and lock state.
        mLeaveDialog.dismiss();
        mLeaveDialog = DialogConstants.createListDialog(mActivityRef.get());
        mLeaveDialog.setItems(items, new MoreMenuItemClickListener(this)).configDialog(DialogConstants.DEFAULT_CONFIG).setNegative("取消", null);
        mLeaveDialog.show();
    }

    final void shareRoom() {
        // Reads tOwnerInfo directly, so it expects room info from the server, not the empty
        // RoomInfo set before the reply.
        new ShareDialog(mActivityRef.get(), mRoomId, mRoomInfo.tOwnerInfo.iMMId, mRoomInfo.eType, mRoomInfo.sName,
                mRoomInfo.sCoverUrl, mRoomInfo.tOwnerInfo.sNickName, mRoomInfo.sNotice, ShareDialog.modeDefault).show();
    }

    @SignalHandler(executorID = 1)
    public void onReportResult(BooleanHolder result) {
        if (result != null) {
            // BooleanHolder.enabled carries whether the report succeeded.
            if (result.enabled) {
                ToastUtil.show("举报成功");
            } else {
                ToastUtil.show("举报失败");
            }
        }
    }

    final void requestRoomUsers() {
        // Marks this request as user-initiated so onRoomUsersResult opens the member list dialog
        // when the reply arrives.
        mRequestingUsers = true;
        RoomController.getRoomUsers(new GetRoomUsersReq(UserIdBuilder.buildUserId(), mRoomId));
    }

    @SignalHandler(executorID = 1)
    public void onRoomUsersResult(ChatRoomModel.RoomUsersResult result) {
        if (result != null) {
            if (result.response != null && BaseRequest.isSuccessCode(result.response.eCode)) {
                // A successful, non-empty list replaces mRoomUsers; the list dialog is shown only
                // when requestRoomUsers set the flag, and the online count follows the list size,
                // for example 12 entries show 12.
                if (result.response.vRoomUsers != null && result.response.vRoomUsers.size() != 0) {
                    mRoomUsers = result.response.vRoomUsers;
                    if (mRequestingUsers) {
                        ChatRoomUserListDialog usersDialog = ChatRoomUserListDialog.newInstance();
                        usersDialog.setRoomId(mRoomId);
                        usersDialog.setUsers(mRoomUsers);
                        usersDialog.setItemClickListener(new UserItemClickListener(this));
                        // If the activity is gone the method returns before clearing the flag, so
                        // mRequestingUsers stays true.
                        if (mActivityRef.get() == null || mActivityRef.get().isActivityDestory()) {
                            return;
                        }
                        usersDialog.show(mActivityRef.get().getSupportFragmentManager(), "ChatRoomUsersDialog");
                        mRequestingUsers = false;
                    }
                    updateOnlineCount(result.response.vRoomUsers.size());
                } else if (result.response.vRoomUsers != null && result.response.vRoomUsers.size() != 0) {
                    Logger.info(TAG, "getRoomUsersEvent: error");
                } else {
                    // A successful reply with a null or empty list sets the count to 0.
                    updateOnlineCount(0);
                }
            } else if (result.error != null) {
                Logger.error(TAG, result.error);
            }
        }
    }

    final void onLeaveClicked() {
        Logger.info(TAG, "leave room .");
        StatisticsHelper.getInstance().reportTimes("Click/Room/More/Leave");
        // The owner must confirm through a non-cancelable dialog whose positive button uses
        // ResetFlagClickListener; any other user clears loginPending and leaves at once. Nothing
        // happens while mRoomInfo is null.
        if (mRoomInfo != null) {
            if (RoomController.isCurrentUserOwner(mRoomInfo)) {
                DialogConstants.createDialog(getFragmentActivity()).setText("退出后, 其他人将看不到你的房间, 请问确认退出吗?")
                        .setPositive("确定", new ResetFlagClickListener(this))
                        .setNegative("取消", null)
                        .setCancelable(false)
                        .configDialog(DialogConstants.DEFAULT_CONFIG)
                        .show();
            } else {
                SessionCache.loginPending = false;
                leaveRoom();
            }
        }
    }

    final void leaveRoom() {
        // The leave event goes out with the id before the cache is cleared; onLeaveRoomRequest in
        // this class handles the same event type.
        Ark.send(new ChatRoomModel.LeaveRoomEvent(mRoomId));
        // Zeroing the room id here makes onPause skip the room notification during finish.
        SessionCache.currentRoomId = 0;
        SessionCache.isReconnecting = false;
        finish();
    }

    /**
     * Joins the room's voice channel; from here on the engine manager follows the room's events
     * until the room is left.
     */
    final void joinRoom(long roomId) {
        // The engine manager is attached to this activity before the channel join starts.
        AudioEngineManager.getInstance().attach(this);
        joinChannelForRoom(roomId);
    }

    public void switchPage(int page) {
        // Delegates to the base switchUI with the panel listener; page 2 is used when loading the
        // room info fails.
        switchUI(page, showPanelListener);
    }

    final void loadRoomInfo() {
        Logger.info(TAG, "loadData getRoomInfo . roomid: " + mRoomId);
        // With no room id no request is sent and the progress indicator is not shown.
        if (mRoomId != 0) {
            showPregress();
            RoomController.getRoomInfo(new GetRoomInfoReq(UserIdBuilder.buildUserId(), mRoomId));
        }
    }

    @SignalHandler(executorID = 1)
    public void onRoomInfoResult(ChatRoomModel.RoomInfoResult result) {
        dismissPregress();
        if (result != null) {
            if (result.response != null) {
                // Only a success code with room info whose lUid is above 0 is accepted; anything
                // else counts as a failure, shows a toast and switches to page 2.
                if (BaseRequest.isSuccessCode(result.response.eCode) && result.response.tRoomInfo != null && result.response.tRoomInfo.lUid > 0) {
                    mRoomInfo = result.response.tRoomInfo;
                    SessionCache.currentRoomInfo = result.response.tRoomInfo;
                    Logger.info(TAG, "getRoomInfoEvent roomInfo:" + (mRoomInfo != null ? mRoomInfo.toString() : ""));
                    // First-load checks run before refreshUI, so a meet dialog they dismiss is
                    // gone before the seats redraw.
                    onFirstRoomInfoLoaded();
                    refreshUI();
                    // A non-owner entering clears SessionCache.loginPending, so onShowEditDialog
                    // can open the profile editor for a later owner session.
                    if (!RoomController.isCurrentUserOwner(mRoomInfo)) {
                        SessionCache.loginPending = false;
                    }
                } else {
                    Logger.warn(TAG, result.response.toString());
                    ToastUtil.show("获取房间信息失败~");
                    switchPage(2);
                }
            } else if (result.error != null) {
                Logger.error(TAG, result.error);
                ToastUtil.show("获取房间信息失败~");
                switchPage(2);
                dismissPregress();
            }
        }
    }

    private void refreshRoomUsers() {
        Logger.info(TAG, "getRoomUsers .");
        if (mRoomInfo != null) {
            // Background refresh: the flag is cleared so the reply updates the list and count
            // without opening the dialog; nothing is sent while mRoomInfo is null.
            mRequestingUsers = false;
            RoomController.getRoomUsers(new GetRoomUsersReq(UserIdBuilder.buildUserId(), mRoomId));
        }
    }

    private void refreshUI() {
        dismissPregress();
        // isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices skip that check
        // and always refresh.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) {
            Logger.info(TAG, "refresh data .");
            // With no room info switchUI(3) is shown instead of the room content.
            if (mRoomInfo == null) {
                switchUI(3);
            } else {
                if (mActivityRef.get() == null || mActivityRef.get().isActivityDestory()) return;
                if (mOwnerSeat == null) {
                    mOwnerSeat = (ChatOwnerSeat) findViewById(R.id.chat_room_seat_admin);
                }
                // Redraw order: lock icon, online count from mRoomInfo.iUsrNum, seats, header,
                // cover; a caller holding a newer count sets it again after this.
                mOwnerSeat.setRoomLock(mRoomInfo.bLocked);
                updateOnlineCount(mRoomInfo.iUsrNum);
                refreshSeats();
                refreshRoomHeader();
                refreshCover();
            }
        }
    }

    private void onFirstRoomInfoLoaded() {
        // Runs once per activity instance, on the first non-null room info.
        if (mRoomInfo != null && !mRoomInfoLoaded) {
            mRoomInfoLoaded = true;
            if (mRoomUsersDialog != null) {
                mRoomUsersDialog.dismiss();
            }

            if (!isOwner()) {
                // A non-owner joining a small room, for example iUsrNum 2 with the owner absent
                // and a type for which RoomController.hasMeetDoc is true, starts ChatMeetInfoTask;
                // with 3 users it does not.
                if (mRoomInfo.iUsrNum <= 2 && !mRoomInfo.bOwnerIn && RoomController.hasMeetDoc(mRoomInfo.eType)) {
                    new ChatMeetInfoTask(this).execute();
                }
            }

            checkOwnerPrompt();
        }
    }

    private void checkOwnerPrompt() {
        // SessionCache.isInitialized is set on first use and is not reset in the code shown, so
        // this prompt check runs once across rooms, not once per room.
        if (!SessionCache.isInitialized) {
            SessionCache.isInitialized = true;
            Logger.info(TAG, "isOwner:" + isOwner() + ";usrNum:" + mRoomInfo.iUsrNum + ";roomType;" + mRoomInfo.eType);
            if (!isOwner()) {
                // Unlike onFirstRoomInfoLoaded, this check ignores whether the owner is in;
                // SendNoticeRunnable is posted to another thread after 500 ms.
                if (mRoomInfo.iUsrNum <= 2 && RoomController.hasMeetDoc(mRoomInfo.eType)) {
                    Logger.info(TAG, "send 组队开黑更有趣!");
                    ThreadUtil.runOnOtherThread(new SendNoticeRunnable(this), 500L);
                }
            }
            if (isOwner()) {
                if (mRoomInfo.iUsrNum < 2) {
                    Logger.info(TAG, "showShareDialog");
                }
            }
        }
    }

    private void refreshSeats() {
        // The cache is updated before the finishing check, so SessionCache.currentRoomInfo follows
        // mRoomInfo even when the views are no longer redrawn.
        SessionCache.currentRoomInfo = mRoomInfo;
        if (isFinishing() || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        SeatInfo ownerSeatInfo = RoomController.createOwnerModel(mRoomInfo);
        mOwnerSeat.setSeatInfo(ownerSeatInfo);
        // Guest seats 0 to 7 are rebuilt from mRoomInfo on every call, and SeatInfoRefreshRunnable
        // is posted to the main thread to apply them.
        for (int seatIndex = 0; seatIndex < 8; seatIndex++) {
            SeatInfo seatInfo = RoomController.createSeatModel(seatIndex, mRoomInfo);
            mSeatInfos.put(seatIndex, seatInfo);
        }
        ThreadUtil.runOnMainThread(new SeatInfoRefreshRunnable(this));

    }


    final boolean isOwner() {
        // Compares the login uid through RoomController rather than mRoomInfo, so it works before
        // the room info arrives.
        return RoomController.isOwner(LoginHelper.getLoginUid());
    }

    final boolean canEditNotice() {
        // Owner, admin or speaker may edit the notice; without a cached user only the owner check
        // can succeed.
        if (isOwner()) {
            return true;
        }
        if (SessionCache.userInfoCache.get() != null) {
            if (RoomController.isAdmin(mRoomInfo, SessionCache.userInfoCache.get().lUid)) {
                return true;
            } else if (RoomController.isSpeaker(mRoomInfo, SessionCache.userInfoCache.get().lUid)) {
                return true;
            }
        }
        return false;
    }

    private boolean isCurrentUserOnSeat() {
        boolean userOnSeat = false;
        // refreshSeats fills keys 0 to 7, so the loop index matches the SparseArray key here; the
        // first seat whose user uid matches the current room user ends the scan.
        for (int seatIndex = 0; seatIndex < mSeatInfos.size(); seatIndex++) {
            SeatInfo seatInfo = mSeatInfos.get(seatIndex);
            if (seatInfo != null && seatInfo.getUserInfo() != null) {
                if (getCurrentRoomUserInfo().lUid == seatInfo.getUserInfo().lUid) {
                    userOnSeat = true;
                    break;
                }
            }
        }
        return userOnSeat;
    }

    private void refreshRoomHeader() {
        if (mRoomInfo != null) {
            // A default notice is filled in first, so the notice branch below has text to show.
            fillDefaultNotice();
            // The title is rewritten only for a non-empty name that differs from the last one
            // written.
            if (!mLastRoomName.equals(mRoomInfo.sName) && !TextUtils.isEmpty(mRoomInfo.sName)) {
                setmTitle(TextParser.parse(mRoomInfo.sName));
                mLastRoomName = mRoomInfo.sName;
            }
            String type = "";
            // The short type name comes from the cached room type list by eType; a missing cache
            // or type leaves it empty and hides the type label.
            if (SessionCache.roomTypeRspCache != null && SessionCache.roomTypeRspCache.get().mAllTypeInfos !=
                    null && SessionCache.roomTypeRspCache.get().mAllTypeInfos.get(mRoomInfo.eType) != null) {
                type = SessionCache.roomTypeRspCache.get().mAllTypeInfos.get(mRoomInfo.eType).sNameShort;
            } else {
                type = "";
            }
            Logger.info(TAG, "type  " + type + " lastRoomName " + mLastRoomName + " mRoomInfo.eType " +
                    mRoomInfo.eType);
            // The header shows the owner's iMMId, for example "ID: 123456"; without owner info it
            // shows "ID: 0".
            String mmid = mRoomInfo.tOwnerInfo != null ? "ID: " + mRoomInfo.tOwnerInfo.iMMId : "ID: 0";
            mMmidText.setText(mmid);
            if (TextUtils.isEmpty(type)) {
                mTypeText.setVisibility(View.GONE);
            } else {
                mTypeText.setVisibility(View.VISIBLE);
                // Only the first two characters of the short type name are shown.
                mTypeText.setText(type.substring(0, 2));
            }
            if (!TextUtils.isEmpty(mRoomInfo.sNotice)) {
                // The notice text, edit icon and clickability are updated only when the notice
                // text changes, so a role change alone does not update the icon.
                if (!mLastNotice.equals(mRoomInfo.sNotice)) {
                    mNoticeText.setText(mRoomInfo.sNotice);
                    if (canEditNotice()) {
                        // setCompoundDrawables needs explicit bounds, so the drawable is sized to
                        // its minimum width and height before it is placed at the right end.
                        Drawable drawable = BaseApp.gContext.getResources().getDrawable(R.drawable.ic_chat_room_edit);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mNoticeText.setCompoundDrawables(null, null, drawable, null);
                        mNoticeText.setClickable(true);
                    } else {
                        mNoticeText.setCompoundDrawables(null, null, null, null);
                        mNoticeText.setClickable(false);
                    }
                    mLastNotice = mRoomInfo.sNotice;
                }
            } else {
                mNoticeText.setCompoundDrawables(null, null, null, null);
                mNoticeText.setClickable(false);
            }
        }
    }

    private void refreshCover() {
        if (isFinishing() || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        // The cover is loaded once per room; later refreshes return here.
        if (mCoverLoaded) {
            return;
        }
        ImageView view = (ImageView) findViewById(R.id.chat_room_ll);
        // The cover is the owner's avatar; an empty avatar only sets a gray background and leaves
        // mCoverLoaded false, so the next refresh tries again.
        if (mRoomInfo != null && mRoomInfo.mSeatInfos != null) {
            String url = mRoomInfo.tOwnerInfo.sAvatar;
            if (TextUtils.isEmpty(url)) {
                view.setBackgroundResource(R.color.gray99);
            } else {

                // An image-processing query with the value from ImageUploader.resizeParam(100) is
                // appended to the avatar URL before loading.
                url = url + "?x-oss-process=image/" + ImageUploader.resizeParam(100);

                ImageLoader.getInstance().displayImage(url,
                        view, AvatarOptions.grayPlaceholderOptions);
                mCoverLoaded = true;
            }
        } else {
            view.setBackgroundResource(R.color.gray99);
        }
    }

    @SignalHandler(executorID = 1)
    public void onSelfSeatInfo(ChatRoomModel.SeatInfoResult result) {
        if (result != null) {
            if (result.seatInfo == null) {
            }
            // The result's seat info, even when null, becomes the cached own seat before the
            // redraw.
            SessionCache.roomSeatInfo = result.seatInfo;
            refreshUI();
        }
    }

    @SignalHandler(executorID = 1)
    public void updateSeatsOnSeatUserNotify(RoomSeatUserNotify notify) {
        Logger.info("RoomSeatUserNotify", notify.iNewSeatId + "   " + notify.iOldSeatId);
        if (notify != null && mRoomInfo != null) {
            Logger.info(TAG, "roomid: " + mRoomId + " ; RoomSeatUserNotify -- " + notify);

            // getSeatIndexOfUser gives -1 for the owner, 9 when the user is on no seat, otherwise
            // the seat key where the map still lists this user.
            int oldUserSeat = -1;
            if(notify.tInfo!=null) {
                oldUserSeat = getSeatIndexOfUser(notify.tInfo.lUid);
            }
            // All three branches make the same map edits: clear the user's current seat unless it
            // is 9, clear iOldSeatId, then place tInfo at iNewSeatId when that is above -1. For a
            // move from seat 3 to 5, seat 3 is cleared and seat 5 set; for old -1, new 2 and a
            // user on no seat, key -1 is cleared and seat 2 set.
            if (notify.iOldSeatId == -1) {
                if (mRoomInfo.mSeatUserInfos != null) {
                    if (oldUserSeat != 9) {
                        mRoomInfo.mSeatUserInfos.put(oldUserSeat, null);
                    }

                    mRoomInfo.mSeatUserInfos.put(notify.iOldSeatId, null);

                    if(notify.iNewSeatId > -1 && notify.tInfo != null) {
                        mRoomInfo.mSeatUserInfos.put(notify.iNewSeatId, notify.tInfo);
                    }

                }
            } else if (notify.iOldSeatId != notify.iNewSeatId) {
                if (mRoomInfo.mSeatUserInfos != null) {

                    if (oldUserSeat != 9) {
                        mRoomInfo.mSeatUserInfos.put(oldUserSeat, null);
                    }

                    mRoomInfo.mSeatUserInfos.put(notify.iOldSeatId, null);
                    if(notify.iNewSeatId > -1 && notify.tInfo != null) {
                        mRoomInfo.mSeatUserInfos.put(notify.iNewSeatId, notify.tInfo);
                    }
                }
                if (SessionCache.roomSeatInfo != null && notify.iOldSeatId == SessionCache.roomSeatInfo.iId) {
                }
            } else {
                if (mRoomInfo.mSeatUserInfos != null) {

                    if (oldUserSeat != 9) {
                        mRoomInfo.mSeatUserInfos.put(oldUserSeat, null);
                    }

                    mRoomInfo.mSeatUserInfos.put(notify.iOldSeatId, null);
                    if(notify.iNewSeatId > -1 && notify.tInfo != null) {
                        mRoomInfo.mSeatUserInfos.put(notify.iNewSeatId, notify.tInfo);
                    }
                }
            }
            // The seat map is shared with the cached room info, so other readers of SessionCache
            // see the same seating.
            if (SessionCache.currentRoomInfo != null) {
                SessionCache.currentRoomInfo.mSeatUserInfos = mRoomInfo.mSeatUserInfos;
            }
            // When the current user goes from -1 to a real seat, that seat's SeatInfo becomes the
            // cached own seat.
            if (notify.iOldSeatId == -1 && notify.tInfo != null && notify.tInfo.lUid == LoginHelper.getLoginUid()&&notify.iNewSeatId>-1) {
                if (mRoomInfo.mSeatInfos != null) {
                    SessionCache.roomSeatInfo = mRoomInfo.mSeatInfos.get(notify.iNewSeatId);
                }
            }

            // The member list is refreshed in the background and the screen redrawn after each
            // seat change.
            refreshRoomUsers();
            refreshUI();
        }
    }

    @SignalHandler(executorID = 1)
    public void onRoomLockNotify(RoomLockNotify notify) {
        if (notify != null) {
            Logger.info(TAG, "RoomLockNotify -- " + notify);
            // Only a change made by the owner is applied: mRoomInfo, the RoomLockSender broadcast
            // and the lock icon on the owner seat; changes by others are ignored.
            if (notify.tOPerator.lUid == RoomController.getOwnerUid()) {
                mRoomInfo.bLocked = notify.isLocked;
                RoomLockSender.sendRoomLock(notify);
                mOwnerSeat.setRoomLock(notify.isLocked);

            }
        }
    }

    @SignalHandler(executorID = 1)
    public void onExitRoomUsrNotify(ExitRoomUsrNotify notify) {
        if (notify != null) {
            Logger.info(TAG, "onExitRoomUsrNotify -- " + notify);
            if (notify.vInfos != null && notify.vInfos.size() > 0) {
                // Each departure of another user gets an exit banner; an owner departure clears
                // bOwnerIn so the meet prompt logic sees the owner as absent.
                for (RoomUserInfo info : notify.vInfos) {
                    if (info.lUid != LoginHelper.getLoginUid()) {
                        Ark.send(new ChatModels.ContentWrapper("" + info.sNickName));
                        showBarrageMessage();
                    }
                    if (info.lUid == RoomController.getOwnerUid()) {
                        mRoomInfo.bOwnerIn = false;
                    }
                    // Walks backwards, so removing an entry does not shift the indices still to
                    // visit; every entry with that uid is removed.
                    for (int i = mRoomUsers.size() - 1; i >= 0; i--) {
                        if (mRoomUsers.get(i).tInfo != null && mRoomUsers.get(i).tInfo.lUid == info.lUid) {
                            mRoomUsers.remove(i);
                        }
                    }
                }
            }
            // refreshUI sets the count from mRoomInfo.iUsrNum, so the notification's count is
            // applied afterwards to win.
            refreshUI();
            updateOnlineCount(notify.iUsrNum);
        }
    }

    @SignalHandler(executorID = 1)
    public void onEnterRoomUsrNotify(EnterRoomUsrNotify notify) {
        if (notify != null) {
            Logger.info(TAG, "EnterRoomUsrNotify -- " + notify);
            // The nickname goes out as a TextWrapper, which onUserEnter turns into the entry
            // banner.
            Ark.send(new ChatModels.TextWrapper(notify.tInfo.sNickName));
            RoomUsrListElem elem = new RoomUsrListElem();
            elem.tInfo = notify.tInfo;
            // An entry is appended even if the user is already listed.
            mRoomUsers.add(elem);
            if (RoomController.isOwner(notify.tInfo.lUid)) {
                mRoomInfo.bOwnerIn = true;
            }
            // As on exit, the notification's count is written after refreshUI so it replaces the
            // count from mRoomInfo.
            refreshUI();
            updateOnlineCount(notify.iUsrNum);
        }
    }

    @SignalHandler(executorID = 1)
    public void onRoomInfoNotify(RoomInfoNotify notify) {
        if (notify != null && notify.tRoomInfo != null) {
            // The whole room info is replaced; onFirstRoomInfoLoaded is not called here, and the
            // header caches only rewrite values that differ.
            mRoomInfo = notify.tRoomInfo;
            Logger.info(TAG, "RoomInfoNotify -- " + notify);
            SessionCache.currentRoomInfo = notify.tRoomInfo;
            refreshUI();
        } else {
            Logger.info(TAG, "RoomInfoNotify -- null");
        }
    }

    @SignalHandler(executorID = 1)
    public void onRoomSeatNotify(RoomSeatNotify notify) {
        if (notify != null) {
            Logger.info(TAG, "RoomSeatNotify -- " + notify);
            if (notify.tSeatInfo != null) {
                // The changed seat is stored by its iId, and only the seats are redrawn, not the
                // whole screen.
                mRoomInfo.mSeatInfos.put(notify.tSeatInfo.iId, notify.tSeatInfo);

                refreshSeats();
            }
        }
    }

    @SignalHandler(executorID = 1)
    public void onRoomUserInfoNotify(RoomUserInfoNotify notify) {
        Logger.info(TAG, "RoomUserInfoNotify -- ");
    }

    @SignalHandler(executorID = 1)
    public void onRoomUserMicNotify(RoomUserMICNotify notify) {
        if (notify != null) {
            Logger.info(TAG, "RoomUserMICNotify -- " + notify);
            // Each uid's mic state is recorded and the cache updated; further steps apply only to
            // the current user.
            mRoomInfo.mUserMICStates.put(notify.lUid, notify.eState);
            SessionCache.currentRoomInfo = mRoomInfo;
            if (notify.lUid == LoginHelper.getLoginUid()) {
                // eState 1 disables the mic in both the cache and the room mode; any other state
                // opens it when SessionCache.isFirstLaunch is set, else keeps it disabled and
                // sends a RoomMember event with RoomMicState.OPEN.
                if (notify.eState == 1) {
                    SessionCache.micStateCache.set(BarrageFragment.MIC_DISABLED);
                    RoomController.setRoomMode(BarrageFragment.MIC_DISABLED);
                } else {
                    if (SessionCache.isFirstLaunch) {
                        RoomController.setRoomMode(BarrageFragment.MIC_OPEN);
                        SessionCache.micStateCache.set(BarrageFragment.MIC_OPEN);
                    } else {
                        SessionCache.micStateCache.set(BarrageFragment.MIC_DISABLED);
                        Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.OPEN));
                    }
                }
            }

        }
    }

    @SignalHandler(executorID = 1)
    public void onKeyboardEvent(MLinearLayout.KeyboardEvent event) {
        if (event != null) {
            // A visible keyboard hides the seats and lifts the banner with a dp220 bottom margin;
            // a hidden keyboard restores the seats, uses dp90 and closes the notice editor.
            mSeatContainer.setVisibility(event.visible ? View.GONE : View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBarrageView.getLayoutParams();
            if (!event.visible) {
                layoutParams.setMargins(0, 0, 0, BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp90));
                hideNoticeEditor();
            } else {
                layoutParams.setMargins(0, 0, 0, BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp220));
            }
            mBarrageView.setLayoutParams(layoutParams);
        }
    }

    private void findBarrageView() {
        mBarrageView = (TextView) findViewById(R.id.tv_barrage_enter_room);
    }

    @SignalHandler(executorID = 1)
    public void onUserEnter(ChatModels.TextWrapper wrapper) {
        if (wrapper != null) {
            // An idle banner (empty text) starts the update loop at once; while a banner is
            // running only the text is replaced and the running loop picks it up within 500 ms.
            if (TextUtils.isEmpty(mBarrageText)) {
                mBarrageText = wrapper.text + " 进来了";
                showBarrageMessage();
            } else {
                mBarrageText = wrapper.text + " 进来了";
            }
            Logger.info(TAG, "AddUserEnterBarrageMsg -- " + mBarrageText);
            // The arrival time is stored under the bare nickname.
            mBarrageTimes.put(wrapper.text, SystemClock.elapsedRealtime());
        }
    }

    @SignalHandler(executorID = 1)
    public void onUserExit(ChatModels.ContentWrapper wrapper) {
        if (wrapper != null) {
            // Same rule as onUserEnter, with the exit suffix.
            if (TextUtils.isEmpty(mBarrageText)) {
                mBarrageText = wrapper.content + " 离开了";
                showBarrageMessage();
            } else {
                mBarrageText = wrapper.content + " 离开了";
            }
            Logger.info(TAG, "AddUserExitBarrageMsg -- " + mBarrageText);
            mBarrageTimes.put(wrapper.content, SystemClock.elapsedRealtime());
        }
    }

    private void showBarrageMessage() {
        scheduleBarrageUpdate(0);
    }

    /**
     * An empty text hides the view; otherwise the text is shown and its display is decided from
     * the time stored under the current text. The method reschedules itself in every case, so once
     * started the loop runs every 500 ms until the handler is purged.
     */
    private void updateBarrageView() {
        if (TextUtils.isEmpty(mBarrageText)) {
            mBarrageView.setVisibility(View.GONE);
        } else {
            SpannableString string = new SpannableString(mBarrageText);
            // The four-character suffix, a space plus three characters, is left uncoloured; for
            // "Tom" plus the entry suffix (7 characters) the span covers 0 to 3, the name only.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#d9bd29")), 0, mBarrageText.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBarrageView.setText(string);
            // With no stored time or one older than 20000 ms the banner is shown if hidden; when a
            // stored time exists and is older than 1500 ms, the banner is hidden first.
            if (mBarrageTimes.get(mBarrageText) == null || SystemClock.elapsedRealtime() - mBarrageTimes.get(mBarrageText) > 20000) {
                if (mBarrageTimes.get(mBarrageText) != null && SystemClock.elapsedRealtime() - mBarrageTimes.get(mBarrageText) > 1500) {
                    hideEnterMsg();
                }
                if (mBarrageView.getVisibility() != View.VISIBLE) {
                    showEnterMsg();
                }
            }
        }
        scheduleBarrageUpdate(500);
    }

    private void scheduleBarrageUpdate(int delay) {
        // Removing before sending keeps at most one tick pending, so a call with 0 replaces the
        // pending 500 ms tick instead of adding a second loop.
        mHandler.removeMessages(MSG_UPDATE_BARRAGE);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_BARRAGE, delay);
    }

    private void showEnterMsg() {
        Logger.debug(TAG, "showEnterMsg");
        mBarrageView.setVisibility(View.VISIBLE);
        // Slides in horizontally from one view width to the right to 0, with the vertical offset
        // one view height at both ends, over 300 ms; fillAfter keeps the end position.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        animation.setFillAfter(true);
        animation.setDuration(300);
        mBarrageView.startAnimation(animation);
        // Any earlier hide is replaced, so the banner stays 3000 ms after the latest show.
        mHandler.removeMessages(MSG_HIDE_ENTER_MSG);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_ENTER_MSG, 3000);
    }

    private void hideEnterMsg() {
        Logger.debug(TAG, "hideEnterMsg");
        // Clearing the text first makes the next tick hide the view, and lets the next arrival
        // restart the loop as if idle.
        mBarrageText = "";
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        animation.setFillAfter(true);
        animation.setDuration(300);
        mBarrageView.startAnimation(animation);
        animation.setAnimationListener(new HideAnimationListener(this));
    }

    @SignalHandler(executorID = 1)
    public void onOpenUserZone(ChatRoomModel.OpenUserZoneEvent holder) {
        // Starts UserZoneActivity for the uid in holder.value, passed as USER_ZONE_UID.
        if (holder != null || mActivityRef.get() != null) {
            Intent intent = new Intent(mActivityRef.get(), UserZoneActivity.class);
            intent.putExtra("USER_ZONE_UID", holder.value);
            ActivityNavigator.startActivityWithTransition((Activity) mActivityRef.get(), intent, null);
        }
    }

    @SignalHandler(executorID = 1)
    public void onGiftPlay(GiftEvents.GiftNotifyEvent event) {
        // Gifts are drawn only while the activity is neither destroyed (API 17+ check) nor
        // finishing.
        if (event != null
                && !(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())
                && !isFinishing()) {
            mGiftLayout.showGift(event.notify);
            showGiftTip(event.notify);
        }
    }

    private void showGiftTip(GiftNotify notify) {
        if (notify == null || mGiftTipLayout == null || mGiftTipText == null || mGiftTipIcon == null)
            return;
        mGiftTipLayout.setVisibility(View.VISIBLE);
        String nickName = "";
        // Names longer than 7 characters become their first 6 plus "..."; "Alexandra" (9) shows as
        // "Alexan...", a 7-character name stays whole.
        if (notify.tSender.sNickName.length() > 7) {
            nickName = notify.tSender.sNickName.substring(0, 6) + "...";
        } else {
            nickName = notify.tSender.sNickName;
        }
        String acceptName = "";
        if (notify.tAccepter.sNickName.length() > 7) {
            acceptName = notify.tAccepter.sNickName.substring(0, 6) + "...";
        } else {
            acceptName = notify.tAccepter.sNickName;
        }
        SpannableString string = new SpannableString(nickName + " 赠送给 " + acceptName + "    " + notify.iGiftNum + "x");
        // Two spans colour the sender and receiver names; their offsets are computed from the same
        // concatenated pieces, so they match the shortened names.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff02af")), 0, nickName.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff02af")), (nickName + " 赠送给 ").length(),
                (nickName + " 赠送给 " + acceptName).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mGiftTipText.setText(string);

        Logger.debug(TAG, "display gift gurl -- " + GiftUtil.getGiftById(notify.iGiftId).getgUrl());
        // The tip icon comes from the gift catalogue entry for iGiftId.
        ImageLoader.getInstance().displayImage(GiftUtil.getGiftById(notify.iGiftId).getgUrl(), mGiftTipIcon);
    }

    private boolean isUserOnSeat(long uid) {
        boolean userOnSeat = false;
        // Returns false when the room info or its seat map is missing, or the cached room info's
        // seat map is empty; the owner always counts as seated.
        if (mRoomInfo == null || mRoomInfo.mSeatUserInfos == null || SessionCache.currentRoomInfo.mSeatUserInfos.size() == 0)
            return userOnSeat;
        if (RoomController.isOwner(uid)) {
            userOnSeat = true;
        } else {

            for (Integer key : mRoomInfo.mSeatUserInfos.keySet()) {
                if (mRoomInfo.mSeatUserInfos.get(key).lUid == uid) {
                    userOnSeat = true;
                    break;
                }
            }
        }
        return userOnSeat;
    }

    private int getSeatIndexOfUser(long uid) {
        // 9 is the "no seat" result, outside the guest keys 0 to 7; the owner gets -1 without
        // looking at the map; null seat entries are skipped.
        int seatIndex = 9;
        if (RoomController.isOwner(uid)) {
            seatIndex = -1;
        } else {
            if (mRoomInfo == null || mRoomInfo.mSeatUserInfos == null || mRoomInfo.mSeatUserInfos.size() == 0)
                return seatIndex;
            for (Integer key : mRoomInfo.mSeatUserInfos.keySet()) {
                if (mRoomInfo.mSeatUserInfos.get(key) != null &&mRoomInfo.mSeatUserInfos.get(key).lUid == uid) {
                    seatIndex = key;
                    break;
                }
            }
        }
        return seatIndex;
    }

    private void keepScreenOn(boolean on) {
        if (on) {
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // Not reference counted, so one release drops the lock however often acquire ran;
                // acquire is skipped while held, and release nulls the field so the next
                // keepScreenOn(true) builds a fresh lock.
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                        this.getClass().getName());
                mWakeLock.setReferenceCounted(false);
            }
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } else {
            if (mWakeLock != null) {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                    mWakeLock = null;
                }
            }
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity alive;
     * messages arriving after the activity is collected are ignored.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<ChatRoomActivity> activityRef;

        public MessageHandler(Looper looper, ChatRoomActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Any exception from a step, such as a view lookup on a torn-down layout, is logged
            // instead of crashing the main thread.
            try {
                if (msg.what == MSG_UPDATE_BARRAGE) {
                    activityRef.get().updateBarrageView();
                } else if (msg.what == MSG_HIDE_ENTER_MSG) {
                    activityRef.get().hideEnterMsg();
                } else if (msg.what == MSG_HIDE_MSG_FRAGMENT) {
                    activityRef.get().findViewById(R.id.chat_msg_fragment).setVisibility(View.GONE);
                } else if (msg.what == MSG_SHOW_MSG_FRAGMENT) {
                    activityRef.get().findViewById(R.id.chat_msg_fragment).setVisibility(View.VISIBLE);
                } else if (msg.what == MSG_EDIT_ROOM_PROFILE) {
                    activityRef.get().scheduleEditRoomProfile();
                }
            } catch (Exception e) {
                Logger.error("", e);
            }
        }
    }

    @SignalHandler(executorID = 1)
    public void onGameSingleRand(GiftEvents.GameSingleRandEvent event) {
        if (event != null && event.gameSingleRand != null) {

            // The operator's seat index (-1 for owner, 9 for no seat) goes into GiftSendEvent
            // together with the expression mapped from iEmojiId and the random number.
            int seatIndex = getSeatIndexOfUser(event.gameSingleRand.tOPerator.lUid);

            Ark.send(new GiftEvents.GiftSendEvent(event.gameSingleRand.tOPerator.lUid, seatIndex,
                    ExpressionRegistry.expressionMap.get(Integer.valueOf(event.gameSingleRand.iEmojiId)),
                    event.gameSingleRand.iRandNum));
        }
    }

    @SignalHandler(executorID = 1)
    public void onUserInfoEvent(GiftEvents.UserInfoEvent event) {
        if (event != null && mActivityRef.get() != null) {
            RoomUserInfo userInfo = null;
            // A user with uid 0 means the owner, so the dialog targets tOwnerInfo; one
            // SendGiftDialog is created and later retargeted.
            if (event.user.lUid == 0) {
                userInfo = mRoomInfo.tOwnerInfo;
            } else {
                userInfo = event.user;
            }
            if (mGiftDialog == null) {
                mGiftDialog = new SendGiftDialog(mActivityRef.get(), userInfo);
            } else {
                mGiftDialog.setRoomUserInfo(userInfo);
            }
            // The dialog is shown unless the activity is finishing and also not resumed.
            if (!mActivityRef.get().isFinishing() || mActivityRef.get().isActivityResume()) {
                mGiftDialog.show();
            }
        }

    }

    @SignalHandler(executorID = 1)
    public void onFloatPermissionRequest(ChatModels.EmptyModelB event) {
        // With float permission an EmptyModelA is sent, which onShowEditDialog in this class
        // handles; without it permission is requested unless the activity is destroyed.
        if (FloatPermissionUtil.getInstance().hasPermission(BaseApp.gContext)) {
            Logger.info("chat", "showNoFloatPermissionDialog  showEditDialog");
            Ark.send(new ChatModels.EmptyModelA());
        } else {
            Logger.info("chat", "showNoFloatPermissionDialog apply FloatPermission");
            if (!isActivityDestory()) {
                FloatPermissionUtil.getInstance().requestPermission(mSelfRef.get());
            }
        }
    }

    @SignalHandler(executorID = 1)
    public void onShowEditDialog(ChatModels.EmptyModelA event) {
        Logger.info("chat", " showEditDialog");
        if (mRoomInfo == null) {
            Logger.info("chat", " showEditDialog with null roominfo");
        } else {

            // The profile editor opens for the owner when the room has no description time or
            // unreadCount is 1, and loginPending is false; setting loginPending blocks repeat
            // openings until it is cleared.
            if ((mRoomInfo.iDescTime == 0 || SessionCache.unreadCount == 1) && !SessionCache.loginPending) {
                if (RoomController.isCurrentUserOwner(mRoomInfo)) {
                    SessionCache.loginPending = true;
                    // The opening goes through MSG_EDIT_ROOM_PROFILE 200 ms later, replacing any
                    // pending one, and then runs scheduleEditRoomProfile.
                    mHandler.removeMessages(MSG_EDIT_ROOM_PROFILE);
                    mHandler.sendEmptyMessageDelayed(MSG_EDIT_ROOM_PROFILE, 200L);
                }
            }
            Logger.info("chat.room",
                    "iDescTime " + mRoomInfo.iDescTime + "  tRoomInfo.uid  " + mRoomInfo.lUid + "  TvProperties.isHaveRoom" + SessionCache.loginPending);
            // unreadCount is reset whenever room info exists, whether or not the editor opened.
            SessionCache.unreadCount = 0;
        }
    }

    @SignalHandler(executorID = 1)
    public void onKickOutFlag(LoginInterface.KickOutFlag event) {
        // Finishes the room when the static kickedOut flag is false at the time of the event.
        if (event != null && !LoginInterface.KickOutFlag.kickedOut) {
            finish();
        }
    }

    @Override
    @SignalHandler(executorID = 1)
    public void UpdateUserAvatarSuccessed(LoginInterface.SplashEvent event) {
        // For the owner, the new avatar from the cached user becomes both the owner avatar and the
        // cover URL, mirrored into the cached room info before the redraw.
        if (event != null && isOwner()) {
            mRoomInfo.tOwnerInfo.sAvatar = SessionCache.userInfoCache.get().sAvatar;
            mRoomInfo.sCoverUrl = SessionCache.userInfoCache.get().sAvatar;
            if (SessionCache.currentRoomInfo != null)
                SessionCache.currentRoomInfo.sCoverUrl = mRoomInfo.sCoverUrl;
            refreshUI();
        }
    }

    @SignalHandler(executorID = 1)
    public void onGoUserManager(ChatRoomModel.Marker marker) {
        Logger.info(TAG, "onGoUserManager.");
        // Opens the user manager screen for this room id.
        ActivityNavigator.openUserManager(this, mRoomId);
    }

    @SignalHandler(executorID = 1)
    public void leaveRoomWhenKicked(KickRoomUsrNotify notify) {
        // Only a kick aimed at the logged-in user shows the toast and leaves, which also clears
        // the cached room id.
        if (notify != null && notify.tInfo != null && notify.tInfo.lUid == LoginHelper.getLoginUid()) {
            ToastUtil.show("您已被房主踢出房间");
            leaveRoom();
        }
    }

    @SignalHandler(executorID = 1)
    public void onRoomUserPmsnNotify(RoomUserPMSNNotify notify) {
        if (notify != null && mRoomInfo != null && mRoomInfo.mPermissions != null && notify.tInfo != null) {
            // The permission is stored per uid, the seats redraw, and the current user gets a
            // toast if the change is theirs.
            mRoomInfo.mPermissions.put(notify.tInfo.lUid, notify.ePMSN);
            refreshSeats();
            showPmsnToast(notify);
        }
    }

    @SignalHandler(executorID = 1)
    public void onLeaveRoomRequest(ChatRoomModel.LeaveRoomEvent holder) {
        // A leave while in the background is deferred; onResume finishes the activity when it next
        // comes to the front.
        if (!isActivityResume()) {
            mFinishOnResume = true;
        }
    }

    private void showPmsnToast(RoomUserPMSNNotify notify) {
        if (notify == null || notify.tInfo == null) return;
        long uid = 0;
        if (SessionCache.userInfoCache.get() != null) {
            uid = SessionCache.userInfoCache.get().lUid;
        }
        // Only the current user's own change is announced: ePMSN 1 and 2 each have a toast, other
        // values are silent; without a cached user the uid stays 0 and nothing is shown.
        if (uid > 0 && uid == notify.tInfo.lUid) {
            if (notify.ePMSN == 1) {
                ToastUtil.show("你已被设为管理员, 可以进行房间管理了");
            } else if (notify.ePMSN == 2) {
                ToastUtil.show("你已被设为接待, 可以进行房间管理了");
            }
        }
    }

    private void updateOnlineCount(int iUsrNum) {
        // Below 1000 the raw number is shown; from 1000 it is float-divided, so 1500 shows "1.5K",
        // 1234 shows "1.234K" and 1000 shows "1.0K".
        if (iUsrNum < 1000) {
            mOnlineCountText.setText("在线: " + iUsrNum);
        } else {
            mOnlineCountText.setText("在线: " + (float) iUsrNum / 1000 + "K");
        }

        // The count is mirrored into the cached room info so other readers see the same figure.
        if (SessionCache.currentRoomInfo != null) {
            SessionCache.currentRoomInfo.iUsrNum = iUsrNum;
        }
    }

    private void fillDefaultNotice() {
        if (mRoomInfo != null && StringUtils.isEmpty(mRoomInfo.sNotice)) {
            // An empty notice becomes a welcome line containing the room name, written into
            // mRoomInfo itself, so later redraws compare against this text.
            mRoomInfo.sNotice = String.format(Locale.CHINESE, "欢迎来到%s的房间", mRoomInfo.sName);
        }
    }

    @SignalHandler(executorID = 1, mark = "networkAvailable")
    public void onNetworkChanged(ValueChange<Boolean> event) {
        Logger.debug(getClass().getSimpleName(), "onNetWorkChange -- " + NetworkState.networkAvailable.get());
        // Only a change to available triggers a refresh; losing the network does nothing here.
        if (NetworkState.networkAvailable.get()) {
            requestRoomInfoRefresh();
        }
    }

    private void requestRoomInfoRefresh() {
        // Needs loaded room info with lUid above 0; unlike loadRoomInfo it sends mRoomInfo.lUid as
        // lTid, and passes false to getRoomInfoWithFlag.
        if (mRoomInfo != null && mRoomInfo.lUid > 0) {
            GetRoomInfoReq req = new GetRoomInfoReq();
            req.tId = UserIdBuilder.buildUserId();
            req.lTid = mRoomInfo.lUid;
            RoomController.getRoomInfoWithFlag(req, false);
        }
    }

    /**
     * 页面统计
     */
    private void sendPageView() {
        StatisticsHelper.getInstance().reportTimes("Pageview/Room");
        // Reports the page view, then tells statistics which room id is now active.
        StatisticsHelper.getInstance().onRoomChanged(mRoomId);
    }
}

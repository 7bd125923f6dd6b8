/*
 * Base activity shared by all screens. It logs each lifecycle step with the time since
 * construction, registers with the Ark event bus from onCreate until onDestroy, and binds a common
 * title bar and back button once the window is attached. Its event-bus subscribers handle room
 * events such as bans, kicks, seat moves and speaking users. They do this by showing one shared
 * dialog, updating SessionCache and the float window, or finishing. The float window is created on
 * resume once a room is active and is then rebound to whichever activity resumes. Loading dialogs
 * are shown and dismissed through Runnables posted to the UI thread, which share the
 * package-private progressDialog field, and Rx subscriptions collect in one CompositeDisposable
 * that is disposed on destroy.
 */
package tv.master.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.annotation.Subscribe;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtil;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.BanNotify;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.RoomSeatUserNotify;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.floatwindow.FloatController;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.DialogConstants;
import com.dallevex.keke.ui.swipeback.SwipeBackActivity;
import com.dallevex.keke.ui.swipeback.BaseSwipeFragment.OnAddFragmentListener;
import com.selsavik.LoginProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import tv.master.common.R;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.state.StateViewController;
import tv.master.common.ui.widget.LoadingDialog;
import tv.master.common.utils.LocaleUtils;
import tv.master.common.utils.ToastUtil;
import tv.master.common.utils.WeakHandler;
import tv.master.user.login.LoginInterface;

/**
 * Registered with the activity router under the "common" module.
 */
@com.github.mzule.activityrouter.annotation.Module("common")
public class BaseActivity extends SwipeBackActivity implements OnAddFragmentListener {

    /**
     * 创建时刻，用于生命周期日志计时
     */
    protected long createTime = SystemClock.elapsedRealtime();

    /**
     * Intent extra key whose string value selects one of the TRANSITION_ constants below;
     * applyEnterTransition reads it during onCreate.
     */
    public static final String EXTRA_TRANSITION = "EXTRA_TRANSITION";

    public static final String TRANSITION_SLIDE_RIGHT = "SLIDE_RIGHT";
    public static final String TRANSITION_SLIDE_BOTTOM = "SLIDE_BOTTOM";
    public static final String TRANSITION_FADE_FAST = "FADE_FAST";
    public static final String TRANSITION_FADE_SLOW = "FADE_SLOW";
    public static final String TRANSITION_EXPLODE = "EXPLODE";
    public static final String TRANSITION_EXPLODE_BOUNCE = "EXPLODE_BOUNCE";

    /**
     * Lets onContentChanged style the status bar only the first time, because that callback runs
     * again on every later setContentView.
     */
    private boolean immersionPending = true;
    /**
     * Starts true and is cleared in onPause, onBackClick and onDestroy. The ban, kick,
     * dismiss-dialog and seat notifications are ignored while it is false.
     */
    private boolean resumed = true;
    /**
     * Holds the title so that a title set before the title views exist is still applied when
     * initTitleBar runs on window attach.
     */
    private SpannableString title = new SpannableString("");
    private View backButton;
    private TextView titleView;
    private MemoryLeakObserver logger = new MemoryLeakObserver(getClass().getSimpleName());
    /**
     * Log tag, taken from the runtime subclass's simple name.
     */
    String tag = getClass().getSimpleName();
    /**
     * Stays null until onResume finds an active room, and is kept from then on for this activity's
     * lifetime.
     */
    private FloatController floatWindow;
    /**
     * Assigned only by getTargetView; switchUI dereferences it, so getTargetView has to be called
     * first.
     */
    protected StateViewController statusView;
    /**
     * One dialog slot reused by the room notifications. An open dialog is dismissed before a new
     * one replaces it.
     */
    com.mylhyl.circledialog.CircleDialog.Builder dialog;
    /**
     * Created lazily by addObserver, and created again after it has been disposed.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Null until initHandler is called; subclasses call that before posting messages.
     */
    protected ActivityHandler handler;


    /**
     * Bus event with no payload. Posting it makes onDismissDialogEvent close the current dialog in
     * a live, resumed activity.
     */
    public static class DismissDialogEvent {

    }

    /**
     * Looks the activity up through WeakHandler.get() on each message and passes the message to
     * onMessage only when that result is non-null.
     */
    public static class ActivityHandler extends WeakHandler{

        @SuppressWarnings("unchecked")
        public ActivityHandler(Activity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast expects the Activity given to the constructor to be a BaseActivity.
            BaseActivity baseActivity = (BaseActivity)get();
            if(baseActivity != null) {
                baseActivity.onMessage(msg);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Logger.info("base.activity", getClass().getSimpleName() + ".attachBaseContext() " + this);
        super.attachBaseContext(newBase);
        // Runs after super.attachBaseContext, so the activity already has its base context when
        // the saved language is applied.
        LocaleUtils.applySavedLanguage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info("base.activity", getClass().getSimpleName() + ".onCreate() " + (SystemClock.elapsedRealtime() - createTime));
        Ark.register(this);
        super.onCreate(savedInstanceState);
        // Subclasses turn swipe-back on or off by overriding isSwipeBackEnable; onBackClick passes
        // the same flag to finish.
        setSwipeBackEnable(isSwipeBackEnable());

        applyEnterTransition();
    }

    /**
     * Hook for ActivityHandler messages; it does nothing unless a subclass overrides it.
     */
    protected void onMessage(Message msg) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The title views are looked up once the window is attached, by which point subclasses
        // have set their content view.
        initTitleBar();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Tints the status bar with app_fg and enables light mode, giving TitleBarHelper the
        // comm_title_ll view. Clearing the flag keeps this to one run.
        if (useImmersionMode() && immersionPending) {
            TitleBarHelper.setStatusBarColor(this, getResources().getColor(R.color.app_fg), findViewById(R.id.comm_title_ll));
            TitleBarHelper.setStatusBarLightMode(this, true);
            
            immersionPending = false;
        }
    }

    /**
     * Repeated calls keep the first handler instead of replacing it.
     */
    protected void initHandler(){
        if(handler == null){
            handler = new ActivityHandler(this);
        }
    }

    /**
     * Subclasses return false to leave the status bar untouched.
     */
    public boolean useImmersionMode() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info("base.activity", getClass().getSimpleName() + ".onPause() " + (SystemClock.elapsedRealtime() - createTime));
        resumed = false;
        // The page-pause analytics report runs off the UI thread.
        ThreadUtil.runOnOtherThread(new PauseReportTask(this));
    }

    public boolean isActivityResume() {
        return resumed;
    }

    @Override
    protected void onResume() {
        Logger.info("base.activity", getClass().getSimpleName() + ".onResume() " + (SystemClock.elapsedRealtime() - createTime));
        super.onResume();
        resumed = true;
        // ResumeTask checks the network, showing a toast when offline, and reports the resume off
        // the UI thread.
        ThreadUtil.runOnOtherThread(new ResumeTask(this));
        Ark.send(new SwipeBackActivity.ActivityConfig());
        // The float window is created only once a room is entered (currentRoomId > 0). It
        // is then moved to whichever activity resumes.
        if(floatWindow == null && SessionCache.currentRoomId > 0){
            floatWindow = new FloatController(this);
        }
        if(floatWindow != null){
            floatWindow.setActivity(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("base.activity", getClass().getSimpleName() + ".onNewIntent() " + (SystemClock.elapsedRealtime() - createTime));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Logger.info("base.activity", getClass().getSimpleName() + ".onPostCreate() " + (SystemClock.elapsedRealtime() - createTime));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("base.activity", getClass().getSimpleName() + ".onSaveInstanceState() " + (SystemClock.elapsedRealtime() - createTime));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Logger.info("base.activity", getClass().getSimpleName() + ".onDestroy() " + (SystemClock.elapsedRealtime() - createTime));
        // Dismisses the loading dialog directly and then also posts DismissProgressTask.
        // Unregistering from Ark and disposing Rx subscriptions happen after super.onDestroy.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        dismissPregress();
        super.onDestroy();
        Ark.unregister(this);
        disposeComposite();
        resumed = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.info("base.activity", getClass().getSimpleName() + ".onConfigurationChanged() " + (SystemClock.elapsedRealtime() - createTime));
        super.onConfigurationChanged(newConfig);
        // The saved locale is applied again because the new configuration can carry a different
        // locale.
        LocaleUtils.applySavedLanguage(this);
    }

    public Context getActivityContext() {
        return this;
    }

    public FragmentActivity getFragmentActivity() {
        return this;
    }

    private void initTitleBar() {
        // Both views are optional. A layout without comm_live_back_btn or comm_live_title simply
        // skips setting that title or binding that click.
        backButton = findViewById(R.id.comm_live_back_btn);
        titleView = (TextView) findViewById(R.id.comm_live_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        initBackButton();
    }

    /**
     * Stores the title for a later initTitleBar and shows it at once if the title view already
     * exists.
     */
    public void setmTitle(SpannableString title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Same as setmTitle, but wraps plain text in a SpannableString.
     */
    protected void setTitleText(String title) {
        this.title = new SpannableString(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Same as setTitleText, but resolves a string resource id first.
     */
    protected void setTitleRes(int title) {
        this.title = new SpannableString(getString(title));
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    private void initBackButton() {

        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * Returns false and shows the no-network toast when BaseApp reports no connection; otherwise
     * returns true.
     */
    protected boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
            showNoNetworkToast();
            return false;
        } else {
            return true;
        }
    }

    protected void showNoNetworkToast() {
        ToastUtil.show(BaseApp.gContext.getString(R.string.refresh_no_network_toast));
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. ShowProgressTask does nothing
     * if a dialog already exists or the activity is finishing.
     */
    public void showPregress() {
        runOnUiThread(new ShowProgressTask(this));
    }

    public void showPregress(String errmsg) {
        runOnUiThread(new ShowProgressMessageTask(this, errmsg));
    }

    public void dismissPregress() {
        runOnUiThread(new DismissProgressTask(this));
    }

    /**
     * Package-private so the show and dismiss tasks can share it. A non-null value means a dialog
     * was created and DismissProgressTask has not yet cleared it.
     */
    LoadingDialog progressDialog;

    protected void onBackClick(View v) {
        // Clears resumed before finishing, so room notifications that arrive during the exit are
        // ignored. finish receives the swipe-back flag.
        resumed = false;
        finish(isSwipeBackEnable());
    }

    @SuppressWarnings("unused")
    @Subscribe(executorID = 1)
    public void OnUserSpeaking(ChatModels.UidList uidList) {
        // Only a non-empty speaker list starts the float window's animation, and only when a float
        // window exists.
        if (uidList != null && uidList.uids.size() > 0) {
            if(floatWindow != null){
                floatWindow.getFloatWindow().startAnim();
            }
        }
    }

    @Subscribe(executorID = 1)
    public void onKickOutEvent(DataHolders.TimeRange msg) {
        // Passes the event to onKickOut, which finishes the activity unless a subclass overrides
        // it.
        if (msg != null) {
            Logger.debug("login", "onKickOutEvent--" + msg.startTime);
            onKickOut(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys send a BooleanFlag(true) event and are still passed on to the default
        // key handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Ark.send(new ChatRoomModel.BooleanFlag(true));
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns nothing; it binds statusView to the given view and must be called before switchUI.
     */
    public void getTargetView(View targetView) {
        statusView = new StateViewController(targetView);
    }

    protected void onKickOut(DataHolders.TimeRange timeRange) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * On Lollipop and above, sets the window's enter transition to the one inflated for the
     * EXTRA_TRANSITION value. An empty, missing or unknown value keeps the default.
     */
    private void applyEnterTransition() {
        String transition = getIntent().getStringExtra(EXTRA_TRANSITION);
        // The isEmpty check also keeps a null value out of the String switch, which would
        // otherwise throw NullPointerException.
        if (!TextUtils.isEmpty(transition) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (transition) {
                case TRANSITION_SLIDE_RIGHT:
                    Transition slideRight = TransitionInflater.from(this).inflateTransition(R.transition.slide_right);
                    getWindow().setEnterTransition(slideRight);
                    break;
                case TRANSITION_SLIDE_BOTTOM:
                    Transition slideBottom = TransitionInflater.from(this).inflateTransition(R.transition.slide_bottom);
                    getWindow().setEnterTransition(slideBottom);
                    break;
                case TRANSITION_FADE_FAST:
                    Transition fadeInfast = TransitionInflater.from(this).inflateTransition(R.transition.fade_fast);
                    getWindow().setEnterTransition(fadeInfast);
                    break;
                case TRANSITION_FADE_SLOW:
                    Transition fadeInslow = TransitionInflater.from(this).inflateTransition(R.transition.fade_slow);
                    getWindow().setEnterTransition(fadeInslow);
                    break;
                case TRANSITION_EXPLODE:
                    Transition explode = TransitionInflater.from(this).inflateTransition(R.transition.explode);
                    getWindow().setEnterTransition(explode);
                    break;
                case TRANSITION_EXPLODE_BOUNCE:
                    Transition explodeBounce = TransitionInflater.from(this).inflateTransition(R.transition.explode_bounce);
                    getWindow().setEnterTransition(explodeBounce);
                    break;
            }
        }
    }

    /**
     * 获取当前用户信息的 RoomUserInfo
     *
     * @return
     */
    public RoomUserInfo getCurrentRoomUserInfo() {
        // Combines LoginProxy.uid with the cached user's nick, avatar and iMMId. It calls
        // userInfoCache.get() three times, so an empty cache throws NullPointerException.
        return new RoomUserInfo(LoginProxy.uid, SessionCache.userInfoCache
                .get().sNick, SessionCache.userInfoCache.get().sAvatar,
                SessionCache.userInfoCache.get().iMMId);
    }

    /**
     * The shortcut overloads pass empty texts, so modes 2 and 3 fall back to the default reload
     * and no_data strings.
     */
    public void switchUI(int i) {
        switchUI(i, "", "", null);
    }

    public void switchUI(int i, View.OnClickListener onClickListener) {
        switchUI(i, "", "", onClickListener);
    }

    public void switchUI(int i, String reloadMsg, String emptyTip, View.OnClickListener onClickListener) {
        // Modes are 0 for content, 1 for loading, 2 for the reload tip and 3 for the empty tip;
        // any other value changes nothing. For example, switchUI(2, null, null, l) shows
        // R.string.reload with l as its click listener.
        switch (i) {
            case 0:
                statusView.showContent();
                break;

            case 1:
                statusView.showLoading();
                break;

            case 2:
                if (TextUtils.isEmpty(reloadMsg)) {
                    reloadMsg = BaseApp.gContext.getString(R.string.reload);
                }
                statusView.showTip(reloadMsg, onClickListener);
                break;

            case 3:
                if (TextUtils.isEmpty(emptyTip)) {
                    emptyTip = BaseApp.gContext.getString(R.string.no_data);
                }
                statusView.showTip(emptyTip, onClickListener);
                break;
        }
    }

    /**
     * Activity是否被销毁
     *
     * @return
     */
    public boolean isActivityDestory() {
        // isDestroyed exists only from API 17 on, so older devices rely on isFinishing alone.
        return isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                && isDestroyed());
    }

    /**
     * add subscribe
     *
     * @param d        Disposable
     */
    public void addObserver(Disposable d) {
        // A disposed CompositeDisposable would dispose anything added to it at once, so a fresh
        // one is created instead.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    public void disposeComposite() {
        // The field stays set after disposal; a later addObserver sees it is disposed and creates
        // a new one.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    //用户被封禁事件
    @Subscribe
    public void UserBanEvent(DataHolders.TimeStamp timeStamp) {
        // Any non-null TimeStamp finishes the activity.
        if (timeStamp != null) {
            finish();
        }
    }

    public static boolean isSuccess(int errCode) {
        // Returns true for 0 and the other codes listed here; every other value counts as a
        // failure.
        return errCode == 0 || errCode == 110 || errCode == 150 || errCode == 200 || errCode == 50 || errCode == 250;
    }

    @Subscribe(executorID = 1)
    public void onBanNotify(BanNotify event) {
        // Only a live, resumed activity reacts to a ban. For eType 1 it replaces the current
        // dialog with one whose positive button calls leaveRoomAndFinish through
        // LeaveRoomClickListener.
        if (!isActivityDestory() && isActivityResume()) {
            if (event != null) {
                if (1 == event.eType) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = DialogConstants.createDialog(this);
                    dialog.setText("当前房间已被封禁，去别的房间看看吧~")
                            .setPositive("好的", new LeaveRoomClickListener(this))
                            .show();

                } else if (event.eType == 0) {
                }
            }
        }

    }

    /**
     * Sends the leave event with the current currentRoomId before resetting it to 0. From then on
     * onResume no longer creates a float window.
     */
    void leaveRoomAndFinish() {
        Logger.debug(tag, "leave room .");
        Ark.send(new ChatRoomModel.LeaveRoomEvent(SessionCache.currentRoomId));
        SessionCache.currentRoomId = 0L;
        SessionCache.isReconnecting = false;
        finish();
    }

    @Subscribe(executorID = 1)
    public void onKickRoomUsrNotify(KickRoomUsrNotify notify) {
        try {
            // Destroyed or paused activities ignore the kick, so only the resumed one handles it.
            if (notify == null || isActivityDestory()) {
                return;
            }
            if (!isActivityResume()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the logged-in user is kicked, resetting currentRoomId ends the room session before the
        // float window is moved to this activity.
        if (notify.tInfo != null && notify.tInfo.lUid == LoginHelper.getLoginUid()) {
            SessionCache.currentRoomId = 0L;
            SessionCache.isReconnecting = false;
        }
        // The float window is rebound whether or not the logged-in user was the one kicked.
        if(floatWindow != null){
            floatWindow.setActivity(this);
        }

        // The kick toast is shown only to the logged-in user who was removed.
        if (notify.tInfo != null && notify.tInfo.lUid == LoginHelper.getLoginUid()) {
            ToastUtil.show("您已被房主踢出房间");
        }
    }

    @Subscribe(executorID = 1)
    public void onDismissDialogEvent(DismissDialogEvent event) {
        // The dialog is dismissed only in a live, resumed activity, and the dialog reference is
        // kept afterwards.
        if (event != null && dialog != null) {
            try {
                if (!isActivityDestory() && isActivityResume()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(executorID = 1)
    public void UpdateUserAvatarSuccessed(LoginInterface.SplashEvent info) {
        // Updates the float window's cover from the cached avatar. It does nothing when no user is
        // cached or no float window exists.
        if(SessionCache.userInfoCache.get() == null){
            return;
        }
        if(floatWindow != null && floatWindow.getFloatWindow() != null){
            floatWindow.getFloatWindow().updateCover(SessionCache.userInfoCache.get().sAvatar);
        }
    }

    @Subscribe(executorID = 1)
    public void onRoomSeatUserNotify(RoomSeatUserNotify notify) {
        // Only the live, resumed activity handles a seat move, and it first dismisses any dialog
        // it is showing.
        if (isActivityDestory() || !isActivityResume()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // A move from a seat to -1 for the logged-in uid means leaving the seat. A dialog appears
        // only when a non-zero operator made the move, but both cases send TYPE_TEXT and clear
        // roomSeatInfo. For example, iOldSeatId 2 and iNewSeatId -1 with operator uid 0 gives no
        // dialog.
        if (notify.iNewSeatId == -1 && notify.tInfo != null && notify.tInfo.lUid == LoginProxy.uid && notify.iOldSeatId > -1) { //从麦上到麦下
            if (notify.tOPerator != null && notify.tOPerator.lUid != 0) {//有操作人（下麦）

                dialog = DialogConstants.createDialog(getFragmentActivity());
                dialog.setText("您已被抱下麦")
                        .show();
            }
            Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_TEXT));
            SessionCache.roomSeatInfo = null;
        } else if (notify.iOldSeatId == -1 && notify.tInfo != null && notify.tInfo.lUid == LoginProxy.uid && notify.iNewSeatId > -1 && notify.tOPerator != null && notify.tOPerator.lUid != 0) {//有操作人（抱上麦）

            if (SessionCache.roomSeatInfo != null && SessionCache.roomSeatInfo.iId == notify.iOldSeatId) {  //已在麦上
                // Sends TYPE_STATUS when either the user's MIC state or the new seat's eMIC equals
                // 1; otherwise it sends TYPE_IMAGE.
                if(SessionCache.currentRoomInfo.mUserMICStates.get(LoginProxy.uid) == 1 || SessionCache.currentRoomInfo.mSeatInfos.get(notify.iNewSeatId).eMIC == 1){  //被闭麦
                    Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_STATUS));
                }else{  //开麦
                    Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_IMAGE));
                }

            } else { // 不在麦上

                // Caches the new seat and then shows a dialog that cannot be cancelled. Its
                // positive button goes to MicClickListener with this notify, and its negative
                // button goes to OffSeatClickListener, which requests leaving the seat.
                SessionCache.roomSeatInfo = SessionCache.currentRoomInfo.mSeatInfos.get(notify.iNewSeatId);
                dialog = DialogConstants.createDialog(getFragmentActivity());
                dialog.setText("您已被抱上麦")
                        .setCancelable(false)
                        .setPositive("开始聊天", new MicClickListener(this, notify))
                        .setNegative("下麦", new OffSeatClickListener(this))
                        .configDialog(DialogConstants.DEFAULT_CONFIG)
                        .show();

            }
        }
    }

    /**
     * The loading dialog is closed whether joining the channel succeeds or fails.
     */
    @Subscribe(executorID = 1)
    public void JoinChannelSuccessEvent(ChatRoomModel.JoinChannelSuccess event) {
        dismissPregress();
    }

    @Subscribe(executorID = 1)
    public void JoinChannelFailedEvent(ChatRoomModel.UidTypePair uid_type) {
        dismissPregress();
    }
}

/*
 * Drives the mine tab screen: binds the profile header, menu items and friend, follow and fan
 * counters, and routes each tap to a small listener class in this package. When the tab is acted
 * on, or resumed while visible, refresh draws the header from SessionCache, shows cached
 * relationship counts, then sends RelaInfoRequest, which writes fresh counts back here and into
 * SessionCache. Several LoginInterface signals, handled on executor 1, redraw the header; a
 * logged-in session without usable user info sends a login retry event instead of drawing.
 */
package com.dallevex.keke.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Signal;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRelaInfoReq;
import com.dallevex.MaiMai.GetRelaInfoRsp;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.tab.helper.TabHelper;
import com.dallevex.keke.comm.NetworkAwareActivity;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.utils.FormatUtils;

import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.widget.MineItemView;
import tv.master.user.UserNavigator;
import tv.master.user.login.LoginInterface;

public class MineFragment extends NetworkAwareActivity implements TabHelper.TabEnum.OnTabActionListener {
    private static final String TAG = "MineFragment";

    private RelativeLayout rootLayout;
    private ImageView avatarView;
    private TextView nameText;
    private TextView idText;
    private MineItemView roomItem;
    private MineItemView walletItem;
    private MineItemView playItem;
    private MineItemView feedbackItem;
    private MineItemView settingItem;
    private TextView friendCountText;
    private TextView focusCountText;
    private TextView fanCountText;
    /**
     * Package-private because RelaInfoRequest sets its text and visibility from the response.
     */
    TextView newFansText;
    private LinearLayout friendLayout;
    private LinearLayout focusLayout;
    private RelativeLayout fanLayout;

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, since setClickListeners dereferences the bound fields.
        bindViews(view);
        setClickListeners();
    }

    private void bindViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.mine_ly);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        nameText = (TextView) view.findViewById(R.id.mine_name_tv);
        idText = (TextView) view.findViewById(R.id.mine_id_tv);
        roomItem = (MineItemView) view.findViewById(R.id.mine_room);
        walletItem = (MineItemView) view.findViewById(R.id.mine_wallet);
        playItem = (MineItemView) view.findViewById(R.id.mine_play);
        feedbackItem = (MineItemView) view.findViewById(R.id.mine_feedback);
        settingItem = (MineItemView) view.findViewById(R.id.mine_setting);
        friendCountText = (TextView) view.findViewById(R.id.mine_friend_tv);
        focusCountText = (TextView) view.findViewById(R.id.mine_focus_tv);
        fanCountText = (TextView) view.findViewById(R.id.mine_fan_tv);
        newFansText = (TextView) view.findViewById(R.id.new_fans_tv);
        friendLayout = (LinearLayout) view.findViewById(R.id.mine_friend_ly);
        focusLayout = (LinearLayout) view.findViewById(R.id.mine_focus_ly);
        fanLayout = (RelativeLayout) view.findViewById(R.id.mine_fan_ry);
    }

    private void setClickListeners() {
        rootLayout.setOnClickListener(new PersonalPageClickListener(this));
        roomItem.setOnClickListener(new MyRoomClickListener(this));
        walletItem.setOnClickListener(new WalletClickListener(this));
        // The play item is wired to the help page listener.
        playItem.setOnClickListener(new HelpClickListener(this));
        feedbackItem.setOnClickListener(new FeedbackClickListener(this));
        settingItem.setOnClickListener(new SettingClickListener(this));
        friendLayout.setOnClickListener(new FriendsClickListener(this));
        focusLayout.setOnClickListener(new FollowClickListener(this));
        fanLayout.setOnClickListener(new FansClickListener(this));
    }

    /**
     * The header is drawn from the session cache at once; the counts come from cache first and are
     * then refreshed over the network.
     */
    private void refresh() {
        showUserInfo(SessionCache.userInfoCache.get());
        requestRelaInfo();
    }

    /**
     * Draws nothing when logged out, so the header keeps its previous content. When logged in but
     * the info is null or has id 0, a RetryEvent(0) is sent instead, and drawing waits for a later
     * signal such as onLoginResult.
     */
    private void showUserInfo(UserInfo userInfo) {
        if (LoginHelper.isLoggedIn()) {
            if (userInfo == null || userInfo.iMMId == 0) {
                Ark.send(new LoginInterface.RetryEvent(0));
            } else {
                String nick = userInfo.sNick;
                String avatar = userInfo.sAvatar;
                ImageLoader.loadWithTransform(getActivity(), avatarView, avatar, R.drawable.icon_personal_unlogin);
                nameText.setText(nick);
                idText.setText("麦麦ID：" + userInfo.iMMId);
            }
        }
    }

    /**
     * Ignores failed or empty results. A successful result with id 0 is only logged, since passing
     * it to showUserInfo would send another RetryEvent.
     */
    @Signal(executorID = 1)
    public void onLoginResult(LoginInterface.LoginResult loginResult) {
        if (loginResult == null || loginResult.result != LoginInterface.EResult.SUCCESS || loginResult.userInfo == null) {
            return;
        }
        if (loginResult.userInfo.iMMId != 0) {
            showUserInfo(loginResult.userInfo);
        }
        Logger.info(TAG, loginResult.userInfo.toString());
    }

    @Signal(executorID = 1)
    public void onAccountChanged(LoginInterface.FinishEvent finishEvent) {
        if (finishEvent == null) {
            return;
        }
        showUserInfo(SessionCache.userInfoCache.get());
    }

    @Signal(executorID = 1)
    public void onLogoutEvent(LoginInterface.SmsEvent smsEvent) {
        if (smsEvent == null) {
            return;
        }
        showUserInfo(SessionCache.userInfoCache.get());
    }

    @Signal(executorID = 1)
    public void onRelaEvent(LoginInterface.SplashEvent event) {
        if (event == null || avatarView == null) {
            return;
        }
        showUserInfo(SessionCache.userInfoCache.get());
    }

    @Signal(executorID = 1)
    public void onLoginRequest(LoginInterface.KickOutFlag flag) {
        if (flag == null) {
            return;
        }
        if (LoginInterface.KickOutFlag.kickedOut) {
            return;
        }
        UserNavigator.startLoginMainActivity(getActivity(), null);
    }

    /**
     * Called through TabHelper's tab action; sets the status bar color against the title bar and
     * light mode, then refreshes, the same steps onResume takes.
     */
    @Override
    public void onAction() {
        TitleBarHelper.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.app_fg), findView(R.id.comm_title_ll));
        TitleBarHelper.setStatusBarLightMode(getActivity(), true);
        refresh();
    }

    private void requestRelaInfo() {
        // Cached counts are shown first so the counters are filled before the network reply; with
        // no cache they keep their previous text.
        GetRelaInfoRsp relaInfoRsp = SessionCache.friendInfoCache.get();
        if (relaInfoRsp != null) {
            showRelaInfo(relaInfoRsp);
        }
        // Sent even when the cache was used; its reply overwrites both the counters and the cache.
        new RelaInfoRequest(this, new GetRelaInfoReq(UserIdBuilder.buildUserId())).execute();
    }

    /**
     * Formats the three counts through FormatUtils.formatCount; the response must be non-null.
     */
    void showRelaInfo(GetRelaInfoRsp relaInfoRsp) {
        friendCountText.setText(FormatUtils.formatCount(relaInfoRsp.iFriendNum));
        focusCountText.setText(FormatUtils.formatCount(relaInfoRsp.iAttentionNum));
        fanCountText.setText(FormatUtils.formatCount(relaInfoRsp.iFansNum));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same status bar and refresh steps as onAction, but only when isVisible()
        // reports true.
        if (isVisible()) {
            TitleBarHelper.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.app_fg), findView(R.id.comm_title_ll));
            TitleBarHelper.setStatusBarLightMode(getActivity(), true);
            refresh();
        }
    }
}

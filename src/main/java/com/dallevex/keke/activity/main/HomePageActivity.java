package com.dallevex.keke.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.duowan.ark.signal.SignalHandler;
import com.duowan.ark.util.Logger;
import com.github.mzule.activityrouter.annotation.Router;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.tab.helper.HomepagePagerKeeper;
import com.dallevex.keke.activity.main.tab.helper.TabHelper;
import com.dallevex.keke.activity.main.tab.widget.CustomBar;
import com.dallevex.keke.im.ImEvents;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.upgrade.UpgradeHelper;
import com.dallevex.keke.router.PlaneRouter;
import com.dallevex.keke.session.AppRouter;
import com.tencent.imsdk.TIMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import tv.master.common.base.BaseActivity;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.tim.ConversationUtil;
import tv.master.user.login.LoginInterface;

/**
 * The main screen: the tabs of TabHelper.TabEnum in the CustomBar, one fragment each, shown and
 * hidden by their tags. The extra "tab" picks the tab (0 home, 1 discovery, 2 messages, 3 mine);
 * ActivityNavigator.openHomePage starts it with CLEAR_TOP|SINGLE_TOP, so a running instance gets
 * the new tab in onNewIntent. The message tab shows the IM unread count. It also checks for an
 * upgrade, and enters the room of a pending room link (PlaneRouter) once the user is logged in.
 */
@Router("enter_room")
public class HomePageActivity extends BaseActivity implements CustomBar.OnTabChangeListener, Observer {

    private static final String TAG = "HomePageActivity";

    private CustomBar tabBar;

    /**
     * Set when a tab is selected before its fragment has a view; onAction runs once fragments resume.
     */
    private boolean actionPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        tabBar = (CustomBar) findViewById(R.id.home_tab_bar);
        List<CustomBar.TabItem> items = new ArrayList<>();
        for (TabHelper.TabEnum tab : TabHelper.TabEnum.TAB_ARRAYS) {
            items.add(new CustomBar.TabItem(tab.getTitleResId(), tab.getIconResId()));
        }
        tabBar.setItems(items);
        tabBar.setOnTabChangeListener(this);
        tabBar.selectTab(readTab(getIntent(), 0));

        MessageEvent.getInstance().addObserver(this);
        updateUnread();

        UpgradeHelper.checkUpgrade();
        enterRoomFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Logger.info(TAG, "onNewIntent tab " + readTab(intent, tabBar.getCurrentItem()));
        tabBar.selectTab(readTab(intent, tabBar.getCurrentItem()));
        enterRoomFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnread();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (actionPending) {
            dispatchAction(tabBar.getCurrentItem());
        }
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * An intent without "tab" keeps the given tab; an index outside the tabs gives the first one.
     */
    private static int readTab(Intent intent, int current) {
        int tab = intent == null ? current : intent.getIntExtra("tab", current);
        return tab >= 0 && tab < TabHelper.TabEnum.TAB_ARRAYS.size() ? tab : 0;
    }

    @Override
    public boolean isBadgeVisible(int idx) {
        return idx == TabHelper.TabEnum.MessageTab.indexInTab();
    }

    @Override
    public void onTabReselected(int i) {
        dispatchAction(i);
    }

    @Override
    public void onTabSelected(View v, int i, int prev) {
        Logger.info(TAG, "onTabSelected " + i + " prev " + prev);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (TabHelper.TabEnum tab : TabHelper.TabEnum.TAB_ARRAYS) {
            Fragment fragment = fm.findFragmentByTag(tab.getTag());
            if (tab.indexInTab() == i) {
                if (fragment == null) {
                    ft.add(R.id.home_container, createFragment(tab), tab.getTag());
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
        HomepagePagerKeeper.getInstance().setCurrentPosition(i);
        dispatchAction(i);
    }

    private static Fragment createFragment(TabHelper.TabEnum tab) {
        try {
            Fragment fragment = (Fragment) tab.getFragmentClass().newInstance();
            // Lets BaseFragment's lazy loading see the tab as visible once its view exists.
            fragment.setUserVisibleHint(true);
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create tab " + tab, e);
        }
    }

    private Fragment tabFragment(int index) {
        if (index < 0 || index >= TabHelper.TabEnum.TAB_ARRAYS.size()) {
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag(TabHelper.TabEnum.TAB_ARRAYS.get(index).getTag());
    }

    /**
     * Calls onAction on the tab's fragment, or waits for onResumeFragments while it has no view.
     */
    private void dispatchAction(int index) {
        Fragment fragment = tabFragment(index);
        if (fragment == null || fragment.getView() == null || !fragment.isResumed()) {
            actionPending = true;
            return;
        }
        actionPending = false;
        if (fragment instanceof TabHelper.TabEnum.TabAction) {
            ((TabHelper.TabEnum.TabAction) fragment).onAction();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = tabFragment(tabBar.getCurrentItem());
        if (fragment instanceof TabHelper.TabEnum.OnTabListener
                && ((TabHelper.TabEnum.OnTabListener) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public boolean useImmersionMode() {
        return false;
    }

    /**
     * New IM messages arrive on MessageEvent, possibly off the main thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnread();
            }
        });
    }

    @SignalHandler(executorID = 1)
    public void onImLoginSucceeded(ImEvents.ImLoginSucceededEvent event) {
        updateUnread();
    }

    /**
     * The badge shows the unread messages of all C2C conversations.
     */
    void updateUnread() {
        long unread = 0;
        try {
            List<TIMConversation> conversations = ConversationUtil.getConversationList();
            if (conversations != null) {
                for (TIMConversation conversation : conversations) {
                    ConversationInfo info = new ConversationInfo(conversation);
                    if (info.getType() == HYIMConversationType.C2C) {
                        unread += ConversationUtil.getUnreadCount(info);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        tabBar.updateBadges(unread);
    }

    @SignalHandler(executorID = 1)
    public void onUpgradeInfo(UpgradeHelper.UpgradeInfoEvent event) {
        if (!isFinishing()) {
            UpgradeHelper.showUpgradeDialog(this, event.rsp);
        }
    }

    @SignalHandler(executorID = 1)
    public void onLoginSucceeded(LoginInterface.AuthResult result) {
        enterPendingRoom();
    }

    /**
     * The enter_room route carries the room link as "url"; without it a link that PlaneRouter left
     * pending is used. A link that comes while signed out stays pending and opens the login screen,
     * as PlaneRouter.sendPlane does.
     */
    private void enterRoomFromIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            PlaneRouter.pendingUrl = url;
            PlaneRouter.pendingTime = System.currentTimeMillis();
            if (!LoginHelper.isLoggedIn() && LoginHelper.getCachedUid() <= 1) {
                AppRouter.openLogin(this);
            }
        }
        enterPendingRoom();
    }

    /**
     * A pending link older than PlaneRouter.PENDING_TIMEOUT_MS is dropped; while logged out it waits
     * for the login.
     */
    void enterPendingRoom() {
        String url = PlaneRouter.pendingUrl;
        if (TextUtils.isEmpty(url) || !url.startsWith(PlaneRouter.ROOM_URL_PREFIX)) {
            return;
        }
        if (System.currentTimeMillis() - PlaneRouter.pendingTime > PlaneRouter.PENDING_TIMEOUT_MS) {
            PlaneRouter.pendingUrl = "";
            return;
        }
        if (!LoginHelper.isLoggedIn()) {
            Logger.info(TAG, "room link waits for login " + url);
            return;
        }
        PlaneRouter.pendingUrl = "";
        try {
            long roomId = Long.parseLong(url.substring(PlaneRouter.ROOM_URL_PREFIX.length()));
            Logger.info(TAG, "enter room from link " + roomId);
            RoomController.enterRoom(this, roomId);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "bad room link " + url);
        }
    }
}

/*
 * Launch screen that decides where a cold start goes. It is registered with Ark from
 * attachBaseContext until onDestroy. onCreate reads the tab index, sends a client-info report and
 * schedules shortcut creation 1.5 s later. When the window attaches, a missing cached uid leads to
 * login, and otherwise the home page opens after 200 ms. The JumpActivity subclass skips that
 * step, and gets the home page scheduled only when the tab index is above 0. onResume finishes
 * this screen whenever the current task holds more than one activity.
 */
package com.dallevex.keke.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ConfigStore;
import com.duowan.ark.util.ThreadUtil;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ShortcutUtils;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.push.im.ImMessageNotifier;

import tv.master.common.net.ApiClient;
import tv.master.user.login.LoginMainActivity;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Defaults to 0 and is set from the "tab" extra. It is package-private so GoMainTask can pass
     * it to the home page.
     */
    int tabIndex;
    /**
     * Set when the instance is constructed, so the lifecycle logs print milliseconds since then.
     * For example, "onCreate() 35" means 35 ms after construction.
     */
    protected  long launchElapsedTime = SystemClock.elapsedRealtime();


    @Override
    protected void attachBaseContext(Context newBase) {
        Logger.info("ou.Master", getClass().getSimpleName() + ".attachBaseContext() " + this);
        super.attachBaseContext(newBase);
        // Registered after the base context is attached, and paired with Ark.unregister in
        // onDestroy.
        Ark.register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info("ou.Master", getClass().getSimpleName() + ".onCreate() " + (SystemClock.elapsedRealtime() - launchElapsedTime));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runs before the report and shortcut steps, so tabIndex is set before any scheduled
        // GoMainTask reads it.
        handleTabIntent();

        //上报给服务器
        new ApiClient().reportClientInfo().subscribe(new SendAppInfoTask(this));
        // Posted to the main thread with a 1500 ms delay.
        ThreadUtil.runOnMainThread(new CreateShortcutTask(this), 1500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The tab is not re-read here, so tabIndex keeps its onCreate value. JumpActivity
        // overrides this to process new intents.
        super.onNewIntent(intent);
    }

    private void handleTabIntent() {
        if (getIntent() != null) {
            // A missing extra gives 0, which means no notification clearing and no early home
            // scheduling.
            tabIndex = getIntent().getIntExtra("tab", 0);
        }
        // A tab above 0 clears IM notifications. JumpActivity also schedules the home page here,
        // because onAttachedToWindow leaves navigation to it.
        if (tabIndex > 0) {
            ImMessageNotifier.getInstance().clearNotifications();
            if (this instanceof JumpActivity) {
                scheduleMainEntry();
            }
        }
    }

    @Override
    protected void onResume() {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onResume() " + (SystemClock.elapsedRealtime() - launchElapsedTime));
        super.onResume();
        // If the top task holds 3 activities, numActivities is 3, the check returns false, and
        // this screen closes.
        if (!isSingleActivityTask()) {
            Logger.debug("yaoguo_scheme", "oncreate finish");
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!(this instanceof JumpActivity)) {
            // 如果是JumpActivity，由其自己处理
            if (LoginHelper.getCachedUid() < 1) {
                goToLogin();
            } else {
                scheduleMainEntry();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onDestroy() " + (SystemClock.elapsedRealtime() - launchElapsedTime));
        super.onDestroy();
        Ark.unregister(this);
    }

    private boolean isSingleActivityTask() {
        // Defaults to true. If the task query fails, or the list is empty and get(0) throws, the
        // screen is treated as single and stays open.
        boolean first = true;
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
            if (info.numActivities != 1) {
                first = false;
            }
        } catch (Throwable e) {
            Logger.error("SplashActivity::isFirst", "get running task fail : %s", e.toString());
        }
        return first;
    }

    protected void scheduleMainEntry() {
        // The Handler binds to the calling thread's looper, the main thread in these lifecycle
        // callbacks. The instanceof checks mean each onCreate schedules this at most once.
        new Handler().postDelayed(new GoMainTask(this), 200);
    }

    /**
     * Once the "shortcut_first_flag" setting is true, this returns at once. An unsupported
     * launcher or an existing shortcut returns before the flag is saved, so those checks repeat on
     * each launch. A creation attempt saves the flag even if it throws.
     */
    final void createShortcut() {
        if (this instanceof SplashActivity) {
            if (ConfigStore.getInstance(BaseApp.gContext).getBoolean("shortcut_first_flag", false)) {
                Logger.debug("Shortcut", "createShortcut --1-- CONFIG_SHORTCUT_FIRST_FLAG " + ConfigStore.getInstance(BaseApp.gContext).getBoolean("shortcut_first_flag", false));
                return;
            }

            try {
                Logger.debug("Shortcut", "createShortcut --1-- isSupportShortcut " + ShortcutUtils.isSupportShortcut());
                if (!ShortcutUtils.isSupportShortcut()) {
                    return;
                }

                String appName = getString(R.string.app_name);
                Logger.debug("Shortcut", "createShortcut --1-- hasShortcut " + ShortcutUtils.hasShortcut(this, appName));
                if (ShortcutUtils.hasShortcut(this, appName)) {
                    return;
                }

                Intent shortcutIntent = new Intent();
                // The shortcut targets SplashActivity with MAIN and LAUNCHER, so tapping it
                // follows the same path as the launcher icon.
                shortcutIntent.setClassName(Ark.gContext, SplashActivity.class.getName());
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                ShortcutUtils.createShortcut(Ark.gContext, shortcutIntent,
                        appName,
                        R.mipmap.icon_maimai);

                Logger.debug("Shortcut", "createShortcut --1-- createShortcut ");

            } catch (Exception e) {
                Logger.error("Shortcut", e);
            }

            // Reached after a shortcut is created or after an exception is caught, so neither case
            // tries again.
            ConfigStore.getInstance(BaseApp.gContext).setBoolean("shortcut_first_flag", true);
        }
    }

    private void goToLogin() {
        // The splash finishes, so pressing back on the login screen does not return here.
        startActivity(new Intent(this, LoginMainActivity.class));
        overridePendingTransition(R.anim.activity_splash_in, R.anim.activity_splash_out);
        finish();
    }
}

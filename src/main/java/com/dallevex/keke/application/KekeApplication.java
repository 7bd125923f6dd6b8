/*
 * Application entry point: it installs MultiDex, loads the Ark config from assets, boots Ark and
 * the debug logger, then, only in the main process, registers the lifecycle callbacks, starts
 * modules, networking, IM and other libraries, and starts keep-alive. It also holds process-wide
 * static state that other classes read and write, such as the started-activity count and current
 * activity name kept by ActivityLifecycleLogger, the foreground and SDK flags, and the leak
 * watcher stored by RefWatcherCallback.
 */
package com.dallevex.keke.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.util.Base64;
import android.util.Log;

import com.duowan.ark.Ark;
import com.duowan.ark.ArkBootstrap;
import com.duowan.ark.annotation.ArkConfigParser;
import com.duowan.ark.app.ArkConfig;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.UdbModule;
import com.dallevex.keke.im.IMManager;
import com.dallevex.keke.monitor.LeakCanaryInstaller;
import com.dallevex.keke.utils.keeplive.KeepLiveManager;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import io.agora.openacall.AGApplicationImpl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import tv.master.common.utils.AppConfigUtil;
import tv.master.debug.DebugLogger;
import tv.master.module.im.utils.AppForegroundMonitor;
import tv.master.umeng.UmengConfig;

/**
 * Names this module "app" for the activity router and lists the router modules it aggregates.
 */
@com.github.mzule.activityrouter.annotation.Module("app")
@com.github.mzule.activityrouter.annotation.Modules({"common", "im", "user", "umeng", "agora", "upgrade", "udb", "app", "circledialog"})
public class KekeApplication extends BaseApp {

    private static final String LOG_TAG = "KekeApplication";

    // Read once when the class loads; the channel name below depends on it.
    private static final boolean DEBUG = Ark.debuggable();
    private static final boolean RELEASE = !DEBUG;
    static com.squareup.leakcanary.RefWatcher refWatcher;

    // Debuggable builds use the test channel name.
    private static final String channelName = DEBUG ? "test" : "GooglePlay";

    // Set when the class loads, so the timings logged in attachBaseContext and onCreate are
    // milliseconds since this class was initialised.
    private static long startTime = SystemClock.elapsedRealtime();

    private static boolean appForeground = false;

    private static boolean sdkInitialized = false;

    // Incremented on each activity start and decremented on each stop by ActivityLifecycleLogger;
    // zero or below means no activity is started.
    public static int activityCount = 0;

    // Full class name of the last resumed activity, empty until the first resume.
    public static String currentActivityName = "";

    public static boolean debugFlag = false;

    @Override
    protected void attachBaseContext(Context base) {
        Log.i(LOG_TAG, "attachBaseContext --start-- " + (SystemClock.elapsedRealtime() - startTime));
        super.attachBaseContext(base);
        // MultiDex must be installed here, after the base context is attached and before onCreate,
        // so classes in secondary dex files can load later.
        MultiDex.install(this);
        Log.i(LOG_TAG, "attachBaseContext -- end -- " + (SystemClock.elapsedRealtime() - startTime));
    }

    @Override
    public void onCreate() {

        Log.i(LOG_TAG, "onCreate --start-- " + (SystemClock.elapsedRealtime() - startTime));

        // Assigned first because the DebugLogger call below already reads BaseApp.gContext.
        gContext = KekeApplication.this;
        // If the config asset fails to parse, the error is logged and startup continues without a
        // new gArkConfig.
        loadArkConfig();

        ArkBootstrap.init(KekeApplication.this);

        // A failure here is printed and ignored so startup goes on.
        try {
            DebugLogger.init(this, LoginHelper.getLoginUid(), BaseApp.gContext.getString(R.string.channelname), Ark.debuggable());
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate();
        // Everything below runs only in the main process; other processes get only the config, Ark
        // bootstrap and debug logger setup.
        if (MsfSdkUtils.isMainProcess(this)) {

            registerLifecycleCallbacks();

            Log.i(LOG_TAG, "onCreate -- end -- " + (SystemClock.elapsedRealtime() - startTime));

            initThirdParty();
            startKeepAlive();
        }
    }

    /**
     * Modules and network setup come right after UdbModule.init. The leak watcher is installed
     * only in debuggable builds.
     */
    private void initThirdParty() {
        UdbModule.init();

        ModuleInitializer.getInstance().init(gContext);

        if (Ark.debuggable()) {
            // RefWatcherCallback stores the delivered watcher in refWatcher, which stays null
            // until then.
            new LeakCanaryInstaller().install(gContext, new RefWatcherCallback(this));
        }
        UmengConfig.isDebuggable(gContext);
        AppConfigUtil.init();
        // Runs after ModuleInitializer has already passed IMManager to ArkBootstrap.startModule.
        initIm();
        AGApplicationImpl.initWorkerThread(gContext);

    }

    /**
     * 初始化IM
     */
    private void initIm() {
        IMManager.getInstance().init(gContext);
        AppForegroundMonitor.register(gContext);
    }

    public static boolean isAppForeground() {
        return appForeground;
    }

    public static void setAppForeground(boolean appForeground) {
        KekeApplication.appForeground = appForeground;
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static void setSdkInitialized(boolean sdkInitialized) {
        KekeApplication.sdkInitialized = sdkInitialized;
    }

    // Returns the watcher stored by RefWatcherCallback, null until it has been delivered; the
    // context's application context must be a KekeApplication or the cast throws.
    public static com.squareup.leakcanary.RefWatcher getRefWatcher(Context context) {
        KekeApplication application = (KekeApplication) context.getApplicationContext();
        return refWatcher;
    }

    private void loadArkConfig() {
        String configJson = Asserts.readAssets(this, "ark.config");
        try {
            gArkConfig = ArkConfigParser.parse(ArkConfig.class, configJson);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * 注册生命周期监听
     */
    private void registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger(this));
    }

    /**
     * print hash
     */
    private void printSignatureHashes() {

        String pkName = getPackageName();
        Logger.info("pkName=", pkName);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(pkName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            for (Signature s : signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(s.toByteArray());
                Logger.info("hash key", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Logger.error("no such an algorithm", e.toString());
        } catch (Exception e) {
            Logger.error("exception", e.toString());
        }
    }

    /**
     * 保活应用，
     */
    public static void startKeepAlive() {
        // Goes through KeepLiveManager's singleton; onCreate calls this only in the main process.
        KeepLiveManager.getInstance().init();
    }

    /**路由*/
    public static void routeApp() {}
}

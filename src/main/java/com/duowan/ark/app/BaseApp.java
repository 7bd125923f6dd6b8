/*
 * Application subclass that wires up the framework at process start and exposes shared statics,
 * including the context, configs, a main-thread handler, an HTTP client, the activity stack and a
 * startup thread. onCreate sets gContext, builds the HTTP client and ExtConfig, then hands
 * InitTask (UiDelay) and StartupTask (Normal) to the launch service. For non-service processes it
 * also configures the image loader and registers the lifecycle logger. Subclasses adjust module
 * registration and post-startup work through onRegisterModules and onInit.
 */
package com.duowan.ark.app;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.duowan.ark.Ark;
import com.duowan.ark.ArkRemoteConfig;
import com.duowan.ark.def.Event;
import com.duowan.ark.http.HttpClient;
import com.duowan.ark.httpd.DebugModule;
import com.duowan.ark.launch.LaunchService;
import com.duowan.ark.launch.LaunchServiceFactory;
import com.duowan.ark.launch.LaunchType;
import com.duowan.ark.module.AppGlobals;
import com.duowan.ark.module.ArkModule;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.download.AsyncClient;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApp extends Application {
    private static final String TAG = "BaseApp";
    public static Application gContext;
    /**
     * Not assigned in this class; ExtConfig and ArkEnv.init read its fields, and onCreate asserts
     * it is non-null for non-service processes.
     */
    public static ArkConfig gArkConfig = null;

    public static ExtConfig gArkExtConfig = null;

    public static final Handler gMainHandler = new Handler(Looper.getMainLooper());

    public static AsyncClient gAsyncHttpClient = null;

    public static ActivityStack gStack = new ActivityStack();

    /**
     * Started in the static initializer so a looper exists when gStartupHandler is built;
     * getLooper blocks until it does.
     */
    public static HandlerThread gStartupThread = new HandlerThread("GlobalStartupThread");
    public static Handler gStartupHandler;
    static {
        gStartupThread.start();
        gStartupHandler = new Handler(gStartupThread.getLooper());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LaunchService launch = LaunchServiceFactory.create();
        launch.init();

        // Assigned before ExtConfig is built, because ExtConfig reads its file through
        // BaseApp.gContext, and before the posted tasks that use it.
        gContext = this;
        initAsyncHttpClient();

        gArkExtConfig = new ExtConfig();
        HttpClient.init(this, !Ark.debuggable());

        launch.postRunnable(new InitTask(this), LaunchType.UiDelay);

        launch.postRunnable(new StartupTask(this), LaunchType.Normal);

        if (ArkEnv.processType == ArkEnv.PROCESS_TYPE_SERVICE) {
            Logger.info(TAG, "service init, v%s", AppInfo.getLocalName(this));
        } else {
            Logger.info(TAG, "app init, v%s-%d", AppInfo.getLocalName(this), Ark.versionCode());
            Asserts.dwAssert(ArkEnv.processType != ArkEnv.PROCESS_TYPE_UNKNOWN);
            Asserts.dwAssert(gArkConfig != null);
            initLoadImageConfig();
            registerActivityLifecycleLog();
        }
    }

    private void registerActivityLifecycleLog() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger(this));
    }

    protected void onInit() {
        ArkRemoteConfig.getInstance().update();
    }

    private void initAsyncHttpClient() {
        // On API 16 and lower, AsyncTask's class is loaded here on the main thread before
        // AsyncClient is created; a load failure only raises an assertion.
        if (Build.VERSION.SDK_INT <= 16) {
            try {
                Class.forName("android.os.AsyncTask");
            } catch (Throwable ignore) {
                Asserts.dwAssert(false);
            }
        }
        gAsyncHttpClient = new AsyncClient();
    }

    public void initLoadImageConfig() {
        // Pool size is twice the processor count plus one, so 4 cores give 9 threads; the memory
        // cache is 20 MB and LIFO order serves the newest requests first.
        int threadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(1000, 1000).diskCacheExtraOptions(1000, 1000, null).threadPriority(4).tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(threadCount).memoryCacheSize(20 * 1024 * 1024).build();
        com.nostra13.universalimageloader.utils.L.writeLogs(false);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        Logger.warn("BaseApp", "onTerminate");
        Event.AppTerminate.send();
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        Logger.warn("BaseApp", "onLowMemory!");
        Event.AppLowMemory.send();
        super.onLowMemory();
    }

    /**
     * Despite the name, r runs later on the main thread through gMainHandler, not on a background
     * thread.
     */
    public static void runAsync(Runnable r) {
        gMainHandler.post(r);
    }

    public static void runAsyncDelayed(Runnable r, long delay) {
        gMainHandler.postDelayed(r, delay);
    }

    public static void removeRunAsync(Runnable r) {
        gMainHandler.removeCallbacks(r);
    }

    protected void onRegisterModules() {
        AppGlobals.register(new ArkModule(), "yy");
        if (DebugModule.isNeedStart()) {
            AppGlobals.register(new DebugModule(), "yy");
        }
    }

    /**
     * Registers modules first, then posts an EmptyTask to the main handler.
     */
    protected void startModules() {
        onRegisterModules();
        BaseApp.runAsync(new EmptyTask(this));
    }
}

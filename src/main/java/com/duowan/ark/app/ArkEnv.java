/*
 * Holds process-wide environment flags and constants as statics that init fills in. init reads an
 * optional "host" boolean from the ark.config JSON, detects the Genymotion emulator, external
 * storage and the main thread id, and copies the app label and icon resources. It also pushes the
 * log tag and log path from BaseApp.gArkConfig into Logger and FileLogger, and flags snapshot
 * builds. It reads BaseApp.gContext, gArkConfig and gArkExtConfig, so these must already be set.
 */
package com.duowan.ark.app;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.FileLogger;
import com.duowan.ark.util.FileUtil2;
import com.duowan.ark.util.Logger;

import org.json.JSONObject;

public final class ArkEnv {
    public static boolean isStoreExist;
    public static boolean isVirtualMachine;
    public static boolean testing = false;
    public static long mainThreadId;
    public static int appNameResId;
    public static int appIcon;
    public static boolean isSnapshot;
    public static boolean useHost;

    public static void init() {
        if (Ark.gContext == null) {
            Ark.crashIfDebug("must call Ark.init before this");
        }

        // Reset first, so host use stays off when the file, the key or a readable value is
        // missing; a bad value only triggers an assertion.
        useHost = false;
        JSONObject obj = BaseApp.gArkExtConfig.data();
        if (obj != null) {
            try {
                if (obj.has("host")) {
                    useHost = obj.getBoolean("host");
                }
            } catch (Exception e) {
                Asserts.dwAssert(false);
            }
        }

        isVirtualMachine = Build.MANUFACTURER.equalsIgnoreCase("Genymotion");
        isStoreExist = FileUtil2.externalStorageExist();
        mainThreadId = Looper.getMainLooper().getThread().getId();
        appNameResId = BaseApp.gContext.getApplicationInfo().labelRes;
        appIcon = BaseApp.gContext.getApplicationInfo().icon;

        Logger.TAG = BaseApp.gArkConfig.log.tag;
        // With common.path "app", the log path becomes "/app/logs".
        FileLogger.sLogPath = "/"+ BaseApp.gArkConfig.common.path + "/logs";

        try {
            // A version name such as "2.1-SNAPSHOT" sets the flag; if the package lookup fails, it
            // stays false.
            isSnapshot = BaseApp.gContext.getPackageManager().getPackageInfo(
                    BaseApp.gContext.getPackageName(), 0).versionName
                    .contains("-SNAPSHOT");
        } catch (PackageManager.NameNotFoundException e) {
            isSnapshot = false;
        } 
    }

    public static final String KSwitchStopFileLog = "Stop File Log";
    public static final String KSwitchPauseLog = "Only Error Logs";
    public static final String KSwitchPausePubText = "Pause PubText";

    public static final String HttpStatus = "httpstatus";
    public static final String UNCAUGHT_EXCEPTION = "UncaughtException";
    public static final String Http = "http";
    public static final String HttpFail = "E00001";

    public static final String Fore_Ground = "foreGround";

    public static final String APP_ID = "5060";
    public static final String RANDOM_UUID = "RANDOM_UUID";
    
    public static final int KTestTopSid = 82911092;

    public static final int PROCESS_TYPE_UNKNOWN = 0;
    public static final int PROCESS_TYPE_NORMAL = 1;
    public static final int PROCESS_TYPE_SERVICE = 2;

    /**
     * Starts as PROCESS_TYPE_UNKNOWN; BaseApp.onCreate asserts it has changed before running the
     * non-service path.
     */
    public static int processType = PROCESS_TYPE_UNKNOWN;
}

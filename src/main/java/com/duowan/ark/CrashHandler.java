/*
 * Installs a process-wide uncaught-exception handler that logs the names of the running app
 * processes and the throwable, then passes the crash to the default handler that was installed
 * before it.
 */
package com.duowan.ark;

import android.app.ActivityManager;
import android.content.Context;

import com.duowan.ark.util.Logger;

import java.util.List;

public class CrashHandler {
    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
    }

    private static class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        private Thread.UncaughtExceptionHandler mHandler;
        private final String TAG = "MyUEH";

        /**
         * The previous default is captured here, while init() is still evaluating its argument and
         * has not yet replaced it, so the chain is preserved.
         */
        public ExceptionHandler() {
            mHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            if (e != null) {
                dumpCurrentProcess();
                Logger.uncaughtException(e);
            }

            // Delegating after logging keeps the earlier handler's behaviour, and it still runs
            // when e is null.
            mHandler.uncaughtException(thread, e);
        }

        private void dumpCurrentProcess() {
            ActivityManager manager =
                    (ActivityManager) Ark.gContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList =
                    manager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                Logger.info(TAG, appProcess.processName);
            }
        }
    }
}

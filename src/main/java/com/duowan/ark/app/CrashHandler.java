/*
 * Installs a process-wide uncaught exception handler that, on a crash, stores the stack trace and
 * a foreground flag in ConfigStore, logs the running process names, flushes buffered file logs and
 * then passes the exception on to the default handler that was installed before it. Java and
 * native crash notifications both go through one private hook, notifyCrash.
 */
package com.duowan.ark.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.duowan.ark.util.CollectionUtils;
import com.duowan.ark.util.ConfigStore;
import com.duowan.ark.util.FileLogger;
import com.duowan.ark.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class CrashHandler
{

    public static void init()
    {
        // The new handler's constructor runs before this call, so it captures the previous default
        // handler for chaining.
        Thread.setDefaultUncaughtExceptionHandler( new UncaughtHandler() );
    }

    private static class UncaughtHandler implements Thread.UncaughtExceptionHandler
    {
        private final String TAG = "MyUEH";
        private Thread.UncaughtExceptionHandler mHandler;
        public UncaughtHandler()
        {
            mHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException( Thread thread, Throwable ex )
        {
            notifyJavaCrash();

            if ( ex != null )
            {
                dumpCurrentProcess();
                StringWriter writer = new StringWriter();
                ex.printStackTrace( new PrintWriter( writer ) );
                // The full stack trace text is persisted under the key "UncaughtException" so it
                // outlives the crashing process.
                ConfigStore.getInstance( BaseApp.gContext ).setString( "UncaughtException", writer.toString() );

                // 记录崩溃日志
                Logger.uncaughtException( ex );
            }

            // Runs even for a null throwable, marking the app as not in the foreground.
            ConfigStore.getInstance( BaseApp.gContext ).setBoolean( "foreGround", false );

            // 崩溃的时候把日志缓存都写到磁盘
            FileLogger.flushToDisk();

            // 交给原先的默认处理器处理
            mHandler.uncaughtException( thread, ex );
        }

        /**
         * Writes the name of each running app process to the log under TAG; a null service or an
         * empty list logs nothing.
         */
        private void dumpCurrentProcess()
        {
            ActivityManager am = (ActivityManager) BaseApp.gContext.getSystemService( Context.ACTIVITY_SERVICE );
            if ( am != null )
            {
                List<RunningAppProcessInfo> processList = am.getRunningAppProcesses();
                if ( !CollectionUtils.empty( processList ) )
                {
                    for ( RunningAppProcessInfo pi : processList )
                    {
                        Logger.info( TAG, pi.processName );
                    }
                }
            }
        }
    }

    /**
     * Both notify methods route to the same notifyCrash hook; the Java path calls it first in
     * uncaughtException.
     */
    public static void notifyNativeCrash()
    {
        notifyCrash();
    }

    public static void notifyJavaCrash()
    {
        notifyCrash();
    }

    /**
     * 全局crash处理函数
     */
    private static void notifyCrash()
    {
    }
}

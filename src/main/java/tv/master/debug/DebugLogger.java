package tv.master.debug;

import android.content.Context;
import android.os.Build;

import com.duowan.ark.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.master.common.utils.AppInfoUtil;
import tv.master.debug.log.LogFiles;

/**
 * Crash reports for the app's own log folder: once started it catches uncaught exceptions, writes
 * a report (time, user, channel, app version, device, stack) through LogFiles, then lets the
 * previous handler end the process as usual. The user id is updated after each login.
 */
public class DebugLogger {

    private static final String TAG = "DebugLogger";

    private static volatile long uid;
    private static volatile String channel = "";
    private static volatile boolean debuggable;
    private static boolean installed;

    /**
     * Called once at application start.
     */
    public static synchronized void init(Context context, long userId, String channelName, boolean isDebuggable) {
        uid = userId;
        channel = channelName == null ? "" : channelName;
        debuggable = isDebuggable;
        if (!installed) {
            installed = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    try {
                        LogFiles.writeCrashLog(buildReport(thread, error));
                    } catch (Throwable ignored) {
                        // the report must never hide the original crash
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
        Logger.info(TAG, "init uid=" + uid + " channel=" + channel + " debuggable=" + debuggable);
    }

    /**
     * Called after a login, so later reports carry the new user.
     */
    public static void init(long userId, Context context) {
        uid = userId;
        Logger.info(TAG, "uid=" + uid);
    }

    static String buildReport(Thread thread, Throwable error) {
        StringWriter stack = new StringWriter();
        error.printStackTrace(new PrintWriter(stack));
        return "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + "\n"
                + "uid: " + uid + "\n"
                + "channel: " + channel + (debuggable ? " (debug)" : "") + "\n"
                + "version: " + AppInfoUtil.getVersionName() + " (" + AppInfoUtil.getVersionCode() + ")\n"
                + "device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + "\n"
                + "thread: " + thread.getName() + "\n\n"
                + stack;
    }
}

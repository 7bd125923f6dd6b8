package com.duowan.ark.util;

import android.os.Environment;
import android.util.Log;

import com.duowan.ark.app.SwitchManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log lines to "logs.txt" (and crashes also to "uncaught_exception.txt") in the folder
 * {@link #sLogPath} under external storage. Nothing is written until sLogPath is set (ArkEnv does
 * that), or while the "Stop File Log" switch is on; with "Only Error Logs" on only errors go to
 * the file. Lines are queued and written on a background thread by {@link LogFileWriter}.
 */
public final class FileLogger {
    /** log folder relative to external storage, e.g. "/app/logs"; null turns file logging off */
    public static String sLogPath = null;

    static final String LOG_FILE = "logs.txt";
    static final String CRASH_FILE = "uncaught_exception.txt";

    /** the SwitchManager switches (ArkEnv.KSwitchStopFileLog, KSwitchPauseLog) */
    private static final String SWITCH_STOP_FILE_LOG = "Stop File Log";
    private static final String SWITCH_ONLY_ERRORS = "Only Error Logs";

    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    private FileLogger() {
    }

    static void write(int level, String line) {
        if (sLogPath == null) {
            return;
        }
        SwitchManager switches = SwitchManager.instance();
        if (switches.isEnable(SWITCH_STOP_FILE_LOG)
                || (level < Log.ERROR && switches.isEnable(SWITCH_ONLY_ERRORS))) {
            return;
        }
        long now = System.currentTimeMillis();
        String text = stamp(now) + " " + LEVELS[Math.min(level, LEVELS.length - 1)] + "/" + line;
        String dir = logDir();
        LogFileWriter.writeLogToFile(dir, LOG_FILE, text, now);
        if (line.startsWith("[UncaughtException]")) {
            LogFileWriter.writeLogToFile(dir, CRASH_FILE, text, now);
        }
    }

    /**
     * Writes every queued line now, on the calling thread; the crash handler calls this before
     * the process dies.
     */
    public static void flushToDisk() {
        LogFileWriter.flush();
    }

    static String logDir() {
        return Environment.getExternalStorageDirectory().getPath() + sLogPath;
    }

    private static String stamp(long time) {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }
}

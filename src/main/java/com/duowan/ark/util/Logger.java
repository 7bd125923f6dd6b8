package com.duowan.ark.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.IllegalFormatException;

/**
 * The app's log: every line goes to logcat under {@link #TAG} and, once {@link FileLogger#sLogPath}
 * is set, to the day's log file. A tag may be any object: a String is used as is, anything else
 * by its class's simple name. Messages with arguments are formatted with String.format; a
 * Throwable given as the message or as the last argument is logged with its stack trace.
 */
public final class Logger {
    /** logcat tag of every line; ArkEnv sets it from ark.config */
    public static String TAG = "ark";
    /** lowest android.util.Log level that is logged; the debug server can change it */
    public static int LOG_LEVEL = Log.VERBOSE;

    private Logger() {
    }

    public static void verbose(Object msg) {
        log(Log.VERBOSE, null, msg, null);
    }

    public static void verbose(Object tag, Object msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(Object tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args);
    }

    public static void debug(Object msg) {
        log(Log.DEBUG, null, msg, null);
    }

    public static void debug(Object tag, Object msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void debug(Object tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void info(Object msg) {
        log(Log.INFO, null, msg, null);
    }

    public static void info(Object tag, Object msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void info(Object tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void warn(Object msg) {
        log(Log.WARN, null, msg, null);
    }

    public static void warn(Object tag, Object msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void warn(Object tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void error(Object msg) {
        log(Log.ERROR, null, msg, null);
    }

    public static void error(Object tag, Object msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void error(Object tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    /**
     * Logs a crash with its stack trace; the file log is flushed by the crash handler after this.
     */
    public static void uncaughtException(Throwable e) {
        log(Log.ERROR, "UncaughtException", e, null);
    }

    private static void log(int level, Object tag, Object msg, Object[] args) {
        if (level < LOG_LEVEL) {
            return;
        }
        String text = format(msg, args);
        String name = tagName(tag);
        String line = name.isEmpty() ? text : "[" + name + "] " + text;
        Log.println(level, TAG == null ? "ark" : TAG, line);
        FileLogger.write(level, line);
    }

    private static String tagName(Object tag) {
        if (tag == null) {
            return "";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    private static String format(Object msg, Object[] args) {
        if (msg instanceof Throwable) {
            return stackTrace((Throwable) msg);
        }
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        try {
            text = String.format(text, args);
        } catch (IllegalFormatException e) {
            text = text + " " + java.util.Arrays.toString(args);
        }
        Object last = args[args.length - 1];
        if (last instanceof Throwable) {
            text = text + "\n" + stackTrace((Throwable) last);
        }
        return text;
    }

    private static String stackTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

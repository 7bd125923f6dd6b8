package tv.master.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers: wall-clock time, date formatting and short duration labels.
 */
public class TimeUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone.
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Short label for a duration: "850ms", "12.3s", "5m12s" or "2h05m".
     */
    public static String formatDuration(long durationMs) {
        if (durationMs < 1000) {
            return durationMs + "ms";
        }
        if (durationMs < 60 * 1000) {
            return String.format(Locale.US, "%d.%ds", durationMs / 1000, (durationMs % 1000) / 100);
        }
        long seconds = durationMs / 1000;
        if (seconds < 60 * 60) {
            return String.format(Locale.US, "%dm%02ds", seconds / 60, seconds % 60);
        }
        return String.format(Locale.US, "%dh%02dm", seconds / 3600, (seconds % 3600) / 60);
    }
}

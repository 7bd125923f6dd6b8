package tv.master.common.ui.wheelpicker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates stored as yyyyMMdd numbers, e.g. 19980101 for 1 January 1998 (the birthday field).
 */
public class DateConverter {

    private static final String PATTERN = "yyyyMMdd";

    public static int toDateInt(Date date) {
        return Integer.parseInt(new SimpleDateFormat(PATTERN, Locale.US).format(date));
    }

    /**
     * Null when the text is not a yyyyMMdd date.
     */
    public static Date parseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

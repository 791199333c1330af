/*
 * Formats millisecond time stamps as text. The two fixed-pattern methods build a new
 * SimpleDateFormat on every call and hand it to the general format, so no formatter is shared.
 */
package com.pelvivel.geekmall.crypto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** The time (milliseconds since the epoch) in the given format. */
    public static String format(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    /** The time (milliseconds since the epoch) as date and minute, "yyyy-MM-dd HH:mm". */
    public static String format(long time) {
        // The formatter uses the default time zone, so 0 gives "1970-01-01 08:00" when that zone
        // is UTC+8.
        return format(time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA));
    }

    /** The time (milliseconds since the epoch) as a date, "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return format(time, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }
}

package com.dallevex.mtp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats points in time for the logs.
 */
public final class TimeUtil {

    public static final SimpleDateFormat DATE_FORMAT_TIME_DETAIL =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private TimeUtil() {
    }

    /**
     * The time in milliseconds since the epoch, in the given format, as GMT time.
     */
    public static String parseTimeWithGMT(long time, SimpleDateFormat format) {
        SimpleDateFormat gmt = (SimpleDateFormat) format.clone();
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return gmt.format(new Date(time));
    }
}

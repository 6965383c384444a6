/*
 * Shares one static formatter for year-month-day hour:minute:second timestamps in the China
 * locale.
 */
package com.dallevex.oss;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OSSUtil {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
}

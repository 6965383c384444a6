package com.dallevex.mtp.crashreport;

import android.content.Context;

import java.util.Calendar;

/**
 * The daily-active report goes out once a calendar day: the time of the last accepted one is kept.
 */
final class CrashDau {
    private static final String SP = "crash_dau";
    private static final String KEY = "last_report_time";

    private CrashDau() {
    }

    static boolean shouldReport(Context context) {
        long last = context.getSharedPreferences(SP, Context.MODE_PRIVATE).getLong(KEY, 0);
        return dayOf(last) != dayOf(System.currentTimeMillis());
    }

    static void saveReportTime(Context context, long time) {
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putLong(KEY, time).apply();
    }

    private static long dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR);
    }
}

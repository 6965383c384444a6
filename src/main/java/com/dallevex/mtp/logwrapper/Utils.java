/*
 * Provides two independent static helpers with no shared state. One formats the current local time
 * as a zero-padded 24-hour string with milliseconds. The other looks up this process's name in the
 * ActivityManager's running-process list by matching its pid, and returns the sentinel "null_name"
 * whenever no usable name is found.
 */
package com.dallevex.mtp.logwrapper;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.Calendar;
import java.util.List;

class Utils {

    /**
     * Each field is padded separately, so 9 h, 5 min, 7 s and 42 ms give "09:05:07.042", while
     * 23:59:59.999 passes through unchanged.
     */
    static String getDateString() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        int s = c.get(Calendar.SECOND);
        int ms = c.get(Calendar.MILLISECOND);
        StringBuilder builder = new StringBuilder();
        if (h < 10) {
            builder.append(0);
            builder.append(h);
        } else {
            builder.append(h);
        }
        builder.append(':');
        if (m < 10) {
            builder.append(0);
            builder.append(m);
        } else {
            builder.append(m);
        }
        builder.append(':');
        if (s < 10) {
            builder.append(0);
            builder.append(s);
        } else {
            builder.append(s);
        }
        builder.append('.');
        // Milliseconds run 0 to 999, so they are padded to three digits: 7 becomes "007", 42
        // becomes "042", and 420 stays as is.
        if (ms < 10) {
            builder.append(0);
            builder.append(0);
            builder.append(ms);
        } else if (ms < 100) {
            builder.append(0);
            builder.append(ms);
        } else {
            builder.append(ms);
        }
        return builder.toString();
    }

    /**
     * Gives "null_name" in each failing case: no service, a null process list, no entry with this
     * pid, a null or empty name for that entry, or any throwable raised on the way.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    static String getProcessName(final Context context) {
        try {
            final int pid = Process.myPid();

            final ActivityManager am =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (am == null) {
                return "null_name";
            }

            if (am.getRunningAppProcesses() == null) {
                return "null_name";
            }

            final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList
                    = am.getRunningAppProcesses();

            // Only the first entry with our pid is considered
            for (final ActivityManager.RunningAppProcessInfo info : runningAppProcessInfoList) {
                if (info.pid == pid) {
                    if (info.processName != null && !info.processName.isEmpty()) {
                        return info.processName;
                    }
                    // A matching entry with an empty name ends the search here and falls through
                    // to the sentinel below.
                    break;
                }
            }

            return "null_name";
        } catch (final Throwable e) {
        }

        return "null_name";
    }
}

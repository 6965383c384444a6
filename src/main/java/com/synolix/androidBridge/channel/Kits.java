/*
 * Static helper groups for the bridge: timestamp formatting, a local device id taken from the ox
 * Kits.ID helper, a non-empty string check, and number parsing that yields zero instead of
 * throwing.
 */
package com.synolix.androidBridge.channel;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers of the bridge: time stamps, the local device id, checks and lenient parsing.
 */
public class Kits {

    public static class Date {
        /**
         * A new formatter is built per call because SimpleDateFormat is not thread-safe; Locale.US
         * keeps the digits ASCII.
         */
        public static String getYmdhmsS(long time) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new java.util.Date(time));
        }
    }

    public static class ID {
        public static String udidLocal() {
            return com.synolix.ox.utils.Kits.ID.generateUdid();
        }
    }

    public static class NonEmpty {
        public static boolean check(String value) {
            return !TextUtils.isEmpty(value);
        }
    }

    public static class SafeParse {
        /**
         * Null, empty or malformed text all give 0, e.g. "12a" gives 0.
         */
        public static int parseInt(String value) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Float.parseFloat(null) throws NullPointerException, hence the second catch type.
         */
        public static float parseFloat(String value) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException | NullPointerException e) {
                return 0f;
            }
        }
    }
}

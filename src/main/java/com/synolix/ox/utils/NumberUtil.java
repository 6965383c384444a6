/*
 * Formats counts into short strings with one decimal and a unit suffix, and parses longs with a
 * fallback. String.format uses the default locale, so the decimal separator can vary.
 */
package com.synolix.ox.utils;

public class NumberUtil {

    public static String formatLongNumber(long num) {
        if (num >= 10000) {
            // 12345 gives 1.2345, formatted as 1.2w. Exactly 10000 already takes this branch.
            return String.format("%.1fw", num * 1.0f / 10000.0);
        } else {
            return String.valueOf(num);
        }
    }

    public static String formatCompactNumber(int number) {

        // The checks are strict. 10000 is not > 10000, so it falls to the K branch as 10.0K, while
        // 10001 gives 1.0W.
        if (number > 1000000000) {
            return String.format("%.1fB", number * 1.0f / 1E09);
        } else if (number > 1000000) {
            return String.format("%.1fM", number * 1.0f / 1E06);
        } else if (number > 10000) {
            return String.format("%.1fW", number * 1.0f / 10000.0);
        } else if (number > 1000) {
            return String.format("%.1fK", number * 1.0f / 1000.0);
        } else {
            return "" + number;
        }
    }

    public static String formatLargeNumber(long num) {
        // Unlike formatLongNumber, exactly 10000 stays 10000 here.
        if (num > 10000) {
            return String.format("%.1fw", num * 1.0f / 10000.0);
        }

        return "" + num;
    }

    public static long parseLongOrDefault(String str, long defaultValue) {
        // Null, empty, unparsable or out-of-range input returns defaultValue.
        if (str == null || str.length() == 0) return defaultValue;
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
        }
        return defaultValue;
    }
}

package com.dallevex.mtp.utils;

public final class TextHelper {
    private TextHelper() {
    }

    /** substring clamped to the string's bounds; "" for null or an empty range. */
    public static String safelySubstring(String s, int start, int end) {
        if (s == null) {
            return "";
        }
        start = Math.max(0, start);
        end = Math.min(s.length(), end);
        return start >= end ? "" : s.substring(start, end);
    }
}

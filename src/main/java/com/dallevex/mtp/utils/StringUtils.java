/*
 * Treats null and the zero-length string alike as empty.
 */
package com.dallevex.mtp.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

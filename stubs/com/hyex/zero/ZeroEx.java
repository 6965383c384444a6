package com.hyex.zero;

/**
 * Stand-in for the in-house divide-by-zero guard (com.hyex, not served by any registry).
 */
public final class ZeroEx {

    /** value as a divisor, or fallback when value is 0. */
    public static float nonZero(int value, int fallback) {
        return value != 0 ? value : fallback;
    }
}

/*
 * Field-by-field equality and hash helpers for generated struct classes, one overload per field
 * type. Primitives compare with ==. Objects go through a null-tolerant equals that treats two byte
 * arrays as equal when their contents match. Every hash is a fixed base plus a per-type
 * contribution.
 */
package com.duowan.taf.jce;

import java.util.Arrays;

/**
 * equals and hashCode helpers of the struct classes, by field type. The object forms are
 * null-safe and compare byte arrays by content.
 */
public final class JceUtil {

    /**
     * Every hash starts from 37 * 17 = 629.
     */
    private static final int MULTIPLIER = 37;

    private JceUtil() {
    }

    public static boolean equals(boolean l, boolean r) {
        return l == r;
    }

    public static boolean equals(byte l, byte r) {
        return l == r;
    }

    public static boolean equals(int l, int r) {
        return l == r;
    }

    public static boolean equals(long l, long r) {
        return l == r;
    }

    public static boolean equals(float l, float r) {
        return l == r;
    }

    public static boolean equals(double l, double r) {
        return l == r;
    }

    public static boolean equals(Object l, Object r) {
        if (l instanceof byte[] && r instanceof byte[]) {
            return Arrays.equals((byte[]) l, (byte[]) r);
        }
        return l == null ? r == null : l.equals(r);
    }

    public static int hashCode(boolean o) {
        // true gives 629 and false gives 630.
        return MULTIPLIER * 17 + (o ? 0 : 1);
    }

    public static int hashCode(int o) {
        return MULTIPLIER * 17 + o;
    }

    public static int hashCode(long o) {
        // Folds the high 32 bits onto the low ones, so 1L << 32 contributes 1.
        return MULTIPLIER * 17 + (int) (o ^ (o >>> 32));
    }

    public static int hashCode(float o) {
        return MULTIPLIER * 17 + Float.floatToIntBits(o);
    }

    public static int hashCode(double o) {
        return hashCode(Double.doubleToLongBits(o));
    }

    public static int hashCode(byte[] o) {
        return o == null ? MULTIPLIER * 17 : MULTIPLIER * 17 + Arrays.hashCode(o);
    }

    /**
     * A byte[] is routed to the content hash so the hash agrees with equals; null gives 629.
     */
    public static int hashCode(Object o) {
        if (o instanceof byte[]) {
            return hashCode((byte[]) o);
        }
        return o == null ? MULTIPLIER * 17 : MULTIPLIER * 17 + o.hashCode();
    }
}

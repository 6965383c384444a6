package com.dallevex.mtp.utils;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Copies the parts end to end, in order, into dest.
     */
    public static void union(byte[] dest, byte[][] parts) {
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, dest, pos, part.length);
            pos += part.length;
        }
    }
}

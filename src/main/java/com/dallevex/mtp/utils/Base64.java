package com.dallevex.mtp.utils;

/**
 * Base64 (RFC 4648, no line breaks) for values kept in text stores.
 */
public final class Base64 {
    private Base64() {
    }

    public static String encodeToString(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeString(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}

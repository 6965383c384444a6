/*
 * Static helpers that read typed values out of a Map received over the channel. They return null
 * or a caller default instead of throwing when the key is empty, the data is not a Map, or the
 * value has the wrong type.
 */
package com.synolix.androidBridge.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * flutter helper
 */

public final class FlutterHelper {


    public static Map<String, Object> safelyConvertToMap(Object data) {
        try {
            if (data instanceof Map) {
                return (Map<String, Object>) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null for an empty key, a non-Map, a missing key, or a value that is not an
     * ArrayList.
     */
    public static ArrayList safelyParseArray(Object data, String key) {
        ArrayList value = null;
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        if (data instanceof Map) {
            try {
                value = (ArrayList) ((Map) data).get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }


    /**
     * A missing key or null value keeps the default. The default also survives for an empty key, a
     * non-Map, or a non-String value.
     */
    public static String safelyParseString(Object data, String key, String defaultVale) {
        String value = defaultVale;
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        if (data instanceof Map) {
            try {
                Object raw = ((Map) data).get(key);
                if (raw != null) {
                    value = (String) raw;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }


    public static boolean safelyParseBoolean(Object data, String key, boolean defaultValue) {
        boolean value = defaultValue;
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        if (data instanceof Map) {
            try {
                // A missing key or null value fails the unboxing, so the default is kept. The same
                // holds for a non-Boolean value.
                value = (Boolean) ((Map) data).get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }


    public static int safelyParseInt(Object data, String key, int defaultValue) {
        int value = defaultValue;
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        if (data instanceof Map) {
            try {
                // The cast unboxes through Integer, so a Long or Double value, or a missing key,
                // throws and leaves the default in place.
                value = (int) ((Map) data).get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}

/*
 * Wraps one shared Gson for serializing and parsing. parseJson turns any runtime parse failure
 * into null, while parseJsonWithThrowable lets it propagate.
 */
package com.dallevex.mtp.utils.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** null when the text does not parse. */
    public static <T> T parseJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        // The cast selects the Type overload; without it, this call would resolve to itself and
        // recurse.
        return parseJson(json, (Type) cls);
    }

    public static <T> T parseJsonWithThrowable(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}

/*
 * Wraps one shared Gson instance to parse JSON into a given class and to serialize objects back to
 * JSON.
 */
package com.dallevex.hybrid.webview.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dallevex.mtp.utils.Reflect;

public class WebJsonUtils {
    
    private static Gson gson = new Gson();

    @Nullable
    public static <T> T parse(@NonNull String json, @NonNull Class<T> clz) {
        T entity = null;
        try {

            // The Gson result goes through Reflect's fillNull before it is returned; any exception
            // is logged and null is returned instead.
            entity = Reflect.on(clz, gson.fromJson(json,clz)).fillNull().get();
        } catch (Exception e) {
            WebLog.error("WebJsonUtils", "parse json fail: %s %s", clz.getName(), e);
        }

        return entity;
    }

    public static String toJson(Object object){
        return gson.toJson(object);
    }
}

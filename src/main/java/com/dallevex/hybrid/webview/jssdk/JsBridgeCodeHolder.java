/*
 * Loads the raw bridge script once per process and returns a fresh stream over the cached bytes on
 * each call.
 */
package com.dallevex.hybrid.webview.jssdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 缓存raw资源中的jsbridge脚本
 */
public class JsBridgeCodeHolder {
    /**
     * Set once. readJsBridgeCode returns a string even when the read fails, so the cache is filled
     * either way and the resource is not read again.
     */
    private static byte[] cachedBytes = null;

    public static InputStream openStream(@NonNull Context context) {
        if (cachedBytes == null) {
            synchronized (JsBridgeCodeHolder.class) {
                if (cachedBytes == null) {
                    cachedBytes = readJsBridgeCode(context).getBytes();
                }
            }
        }
        // Each caller gets its own stream with its own read position, so readers do not affect
        // each other.
        return new ByteArrayInputStream(cachedBytes);
    }

    private static String readJsBridgeCode(@NonNull Context context) {
        String js = "";
        try (InputStream inputStream = context.getResources().openRawResource(R.raw.jsbridge)) {
            //Read the bridge
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            if (inputStream.read(buffer) != length) {
                WebLog.error("JsCodeHolder", "count != lenght");
            }
            // Decoded as UTF-8. On any exception the error is logged and the method returns the
            // initial fallback value of js.
            js = new String(buffer, "UTF-8");
        } catch (Exception e) {
            WebLog.error("JsCodeHolder", "e: %s", e);
        }
        return js;
    }
}

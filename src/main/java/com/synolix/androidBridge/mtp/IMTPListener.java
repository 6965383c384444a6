/*
 * Receives monitoring reports; MTPChannel calls one method per channel message, having already
 * parsed numeric values from strings.
 */
package com.synolix.androidBridge.mtp;

import androidx.annotation.Nullable;

public interface IMTPListener {

    void reportCPU(float ccu);

    void reportFPS(int fps);

    void reportException(String tag, String msg);

    void reportMemory(float mem);

    void reportOther(String method, String tag, String category, String itemName, @Nullable Object value);

    void reportSF(int sf);
}

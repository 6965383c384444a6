package com.dallevex.sdk.live.video.harddecode;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the hardware decoder's settings: a plain key/value store the renderer reads.
 */
public class HYMediaConfig {
    private final Map<String, Object> values = new HashMap<>();
    private Surface surface;

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void setObject(String key, Object value) {
        values.put(key, value);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Surface getSurface() {
        return surface;
    }
}

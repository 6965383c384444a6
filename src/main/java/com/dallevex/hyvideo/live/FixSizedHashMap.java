package com.dallevex.hyvideo.live;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries: adding one more drops the entry added longest ago.
 */
public class FixSizedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public FixSizedHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}

package com.hyex.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the in-house "safe collections" helpers (com.hyex, not served by any registry):
 * map access that gives a default for a null map or key instead of throwing.
 */
public final class MapEx {

    public static <K, V> boolean containsKey(Map<K, V> map, K key, boolean defaultValue) {
        return map == null || key == null ? defaultValue : map.containsKey(key);
    }

    public static <K, V> V get(Map<K, V> map, K key, V defaultValue) {
        if (map == null || key == null) {
            return defaultValue;
        }
        V value = map.get(key);
        return value != null ? value : defaultValue;
    }

    public static <K, V> V put(Map<K, V> map, K key, V value) {
        return map == null || key == null ? null : map.put(key, value);
    }

    /** A copy of the values; empty for a null map. */
    public static <K, V> Collection<V> values(Map<K, V> map) {
        return map == null ? new ArrayList<>() : new ArrayList<>(map.values());
    }
}

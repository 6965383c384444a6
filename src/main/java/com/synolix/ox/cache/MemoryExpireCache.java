/*
 * Cache shared across threads in which each entry carries its own deadline on the monotonic
 * elapsedRealtime clock. Expired entries are not swept by any timer; a read that finds one drops
 * it.
 */
package com.synolix.ox.cache;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存: 每个值带有效期 (毫秒), 过期后视为不存在.
 */
public class MemoryExpireCache<K, V> {

    /**
     * Process-wide untyped cache; create() gives independent typed ones.
     */
    private static final MemoryExpireCache<Object, Object> INSTANCE = new MemoryExpireCache<>();

    private final ConcurrentHashMap<K, Entry<V>> map = new ConcurrentHashMap<>();

    public static <K, V> MemoryExpireCache<K, V> create() {
        return new MemoryExpireCache<>();
    }

    public static MemoryExpireCache<Object, Object> getInstance() {
        return INSTANCE;
    }

    public void put(K key, V value, int expireMillis) {
        // Deadline is now plus expireMillis: a put at 10,000 with 500 expires at 10,500, and a get
        // at exactly 10,500 already misses. Zero or negative values expire at once.
        map.put(key, new Entry<>(value, SystemClock.elapsedRealtime() + expireMillis));
    }

    public V get(K key) {
        Entry<V> entry = map.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.expireAt <= SystemClock.elapsedRealtime()) {
            // The two-argument remove drops only this expired entry, so a fresh value put
            // meanwhile survives.
            map.remove(key, entry);
            return null;
        }
        return entry.value;
    }

    public boolean contains(K key) {
        // A value stored as null also reads as absent.
        return get(key) != null;
    }

    public void clear() {
        map.clear();
    }

    private static class Entry<V> {
        final V value;
        final long expireAt;

        Entry(V value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }
}

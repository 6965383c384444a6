/*
 * A builder for event fields: each put stores a string, null becoming empty, a repeated key keeps
 * its first position but takes the new value, and toMap hands out a copy.
 */
package com.dallevex.statistics.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one statistics event, in the order they were put.
 */
public class StatisticsContent {
    private final Map<String, String> map = new LinkedHashMap<>();

    public StatisticsContent put(String key, String value) {
        map.put(key, value == null ? "" : value);
        return this;
    }

    public StatisticsContent putInt(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public StatisticsContent putLong(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(map);
    }
}

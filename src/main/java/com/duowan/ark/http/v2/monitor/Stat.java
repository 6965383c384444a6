/*
 * Holds a TreeMap from integer keys to long durations, kept sorted by key.
 */
package com.duowan.ark.http.v2.monitor;

import java.util.TreeMap;

public class Stat {

    private TreeMap<Integer, Long> durations = new TreeMap<>();
}

/*
 * Supplies the uid stamped on each queued event, read once per event.
 */
package com.dallevex.statistics.core;

public interface StatisticsUidProvider {
    long getUid();
}
